/*
 * Part of the stand-in server (see StubServer): the step module's requests, form POSTs under /walk, answered from
 * data/walk.json and from what each user (uid) did: the day's steps (its highest counter reading), gold and cash,
 * sign-in days, started and claimed tasks, opened boxes, device gold, floating slots and shake gold taken.
 * It also stands in for the services that the backend asks, each refusing until a test's own call sets it (a new
 * server refuses again): the NetEase captcha check (setCaptchaPasses), the YiDun one-tap phone sign-in
 * (setPhoneVerified) and payouts (setPayouts): withdrawals and payments are not paid.
 *
 *   /walk/home         uid, steps?            the header item: totals, apps, timers, floating slots, sign-in, steps
 *   /walk/tasks        uid                    the tasks with their status (0 open, 1 started, 2 claimed)
 *   /walk/stepdata     uid                    today's steps and the tasks
 *   /walk/reward       uid, index             "0" signs in for today; the app's reward positions: 1 the step reward,
 *                                             2 the gold slot's gold, 3 the red packet ("lmkhb") slot's; each cools
 *   /walk/user         uid                    the gold subsidy, once; then null
 *   /walk/task/start   uid, task_id           starts a task;  /walk/task/gold  uid, task_id: its gold, once
 *   /walk/box          uid, task_id           a box's gold, once; the luck packet's box again when its countdown ends
 *   /walk/did          uid, did               a device's gold, once
 *   /walk/ecpm         uid, ecpm              gold for a shown ad, ecpm / 10 (at least 1)
 *   /walk/coin         uid                    the gold total
 *   /walk/shake/query  uid, type              the shake gold there is today for type "1" online / "2" offline
 *   /walk/shake        uid, type              takes it, once a day
 *   /walk/withdraw/info uid; /walk/withdraw uid, key_line_id, out_trade_no; /walk/pay uid, pay_type, rule_id, money
 *   /walk/captcha      uid                    whether the user passed a captcha;  /walk/captcha/verify  validate, captcha_id
 *   /walk/login        uid, code, captcha_id  one-tap sign-in
 *   /walk/config       type;  /walk/adconfig;  /walk/rta  uid;  GET /walk/apk/{name}: a tiny file
 * Answers are HTTP 200 with the JSON value (null: nothing); a refusal is HTTP 400 with {"msg": ...}.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class WalkApi implements HttpHandler {
    private static volatile boolean captchaPasses;
    private static volatile boolean phoneVerified;
    private static volatile boolean payouts;

    /** The captcha service's verdict on a non-empty token. */
    public static void setCaptchaPasses(boolean passes) {
        captchaPasses = passes;
    }

    /** Whether the one-tap sign-in service verifies the phone token. */
    public static void setPhoneVerified(boolean verified) {
        phoneVerified = verified;
    }

    /** Whether the payout service pays. */
    public static void setPayouts(boolean pays) {
        payouts = pays;
    }

    private static final class User {
        LocalDate day = LocalDate.now();
        long steps;
        long gold;
        double money;
        boolean subsidised;
        boolean captchaPassed;
        LocalDate lastSign;
        int signDays;
        final Set<String> started = new HashSet<>();
        final Set<String> claimed = new HashSet<>();
        final Set<String> boxes = new HashSet<>();
        final Set<String> shakes = new HashSet<>();
        final long[] slotTakenAt = new long[3];
        final int[] slotTakes = new int[3];
        long stepTakenAt;
        long luckTakenAt;
    }

    private final Map<String, Object> data;
    private final Map<String, User> users = new HashMap<>();
    private final Set<String> devices = new HashSet<>();
    private int trades;

    WalkApi() throws IOException {
        data = Json.object(StubServer.data("walk.json"));
        captchaPasses = false;
        phoneVerified = false;
        payouts = false;
    }

    /** A refusal: HTTP 400 with its message. */
    private static final class Refused extends Exception {
        Refused(String msg) {
            super(msg);
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/walk/apk/")) {
            String name = path.substring("/walk/apk/".length());
            StubServer.send(exchange, 200, "application/vnd.android.package-archive",
                    ("PK stand-in apk " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> p = StubServer.params(exchange);
        User u = user(p.getOrDefault("uid", ""));
        try {
            Object answer = answer(path, p, u, "http://" + exchange.getRequestHeaders().getFirst("Host"));
            StubServer.json(exchange, 200, Json.write(answer));
        } catch (Refused e) {
            StubServer.json(exchange, 400, Json.write(map("msg", e.getMessage())));
        } catch (RuntimeException e) {
            StubServer.json(exchange, 400, Json.write(map("msg", "请求有误：" + e.getMessage())));
        }
    }

    private Object answer(String path, Map<String, String> p, User u, String base) throws Refused {
        switch (path) {
            case "/walk/home": return home(u, p.get("steps"), base);
            case "/walk/tasks": return map("data", map("list", tasks(u)));
            case "/walk/stepdata": return map("steps", u.steps, "list", tasks(u));
            case "/walk/reward": return reward(u, Integer.parseInt(p.get("index")));
            case "/walk/user":
                if (u.subsidised) {
                    return null;
                }
                u.subsidised = true;
                return gold(u, number(section("user").get("subsidy")), null);
            case "/walk/task/start": {
                Map<String, Object> task = task(p.get("task_id"));
                if (u.claimed.contains(p.get("task_id"))) {
                    throw new Refused("任务已完成");
                }
                u.started.add(p.get("task_id"));
                return withStatus(task, u);
            }
            case "/walk/task/gold": {
                Map<String, Object> task = task(p.get("task_id"));
                if (!u.started.contains(p.get("task_id"))) {
                    throw new Refused("请先完成任务");
                }
                if (!u.claimed.add(p.get("task_id"))) {
                    throw new Refused("奖励已领取");
                }
                return gold(u, number(task.get("gold")), "完成任务");
            }
            case "/walk/box":
                Map<String, Object> luck = section("luck");
                if (luck.get("task_id").equals(p.get("task_id"))) {
                    if (left(u.luckTakenAt, number(luck.get("cooldown"))) > 0) {
                        throw new Refused("冷却中");
                    }
                    u.luckTakenAt = System.currentTimeMillis();
                    return gold(u, number(luck.get("gold")), "手气红包");
                }
                if (!u.boxes.add(p.get("task_id"))) {
                    throw new Refused("宝箱已开启");
                }
                return gold(u, number(data.get("boxGold")), "开宝箱");
            case "/walk/did":
                if (!devices.add(p.get("did"))) {
                    throw new Refused("该设备已领取");
                }
                return gold(u, number(data.get("didGold")), "新设备奖励");
            case "/walk/ecpm": {
                double ecpm = Double.parseDouble(p.get("ecpm"));
                if (!(ecpm > 0)) {
                    throw new Refused("ecpm无效");
                }
                return gold(u, Math.max(1, Math.round(ecpm / 10)), "看广告");
            }
            case "/walk/coin": return goldBean(0, u, null);
            case "/walk/shake/query": return goldBean(u.shakes.contains(shakeKey(p)) ? 0 : shakeGold(p), u, null);
            case "/walk/shake":
                long shake = shakeGold(p);
                if (!u.shakes.add(shakeKey(p))) {
                    throw new Refused("今日已领取");
                }
                return gold(u, shake, "摇一摇");
            case "/walk/withdraw/info": {
                Map<String, Object> w = section("withdraw");
                return map("money", String.format("%.2f", u.money), "options", w.get("options"), "tips", w.get("tips"));
            }
            case "/walk/withdraw":
                if (!payouts) {
                    throw new Refused("提现未能打款，请稍后再试");
                }
                if (u.money < ((Number) section("withdraw").get("min")).doubleValue()) {
                    throw new Refused("余额不足");
                }
                String paid = String.format("%.2f", u.money);
                u.money = 0;
                return map("money", paid, "out_trade_no", p.get("out_trade_no"));
            case "/walk/pay":
                if (!payouts) {
                    throw new Refused("打款失败，请稍后再试");
                }
                return map("money", p.get("money"), "out_trade_no", "P" + (++trades));
            case "/walk/captcha": return map("result", u.captchaPassed);
            case "/walk/captcha/verify": {
                boolean pass = captchaPasses && !p.getOrDefault("validate", "").isEmpty();
                u.captchaPassed |= pass;
                return map("result", pass);
            }
            case "/walk/login":
                if (!phoneVerified || p.getOrDefault("code", "").isEmpty()) {
                    throw new Refused("一键登录未通过验证");
                }
                return map("uid", p.get("uid"));
            case "/walk/config": {
                Object section = ((Map<String, Object>) data.get("config")).get(p.get("type"));
                if (section == null) {
                    throw new Refused("没有这项配置");
                }
                return map("type", p.get("type"), "data", section);
            }
            case "/walk/adconfig": return data.get("ad");
            case "/walk/rta": return map("is_target", data.get("rta"));
            default: throw new Refused("没有这个接口：" + path);
        }
    }

    private User user(String uid) {
        User u = users.computeIfAbsent(uid, k -> {
            User n = new User();
            n.money = ((Number) section("user").get("money")).doubleValue();
            return n;
        });
        if (!u.day.equals(LocalDate.now())) {
            u.day = LocalDate.now();
            u.steps = 0;
            java.util.Arrays.fill(u.slotTakes, 0);
        }
        return u;
    }

    private Map<String, Object> home(User u, String steps, String base) throws Refused {
        if (steps != null) {
            long reading = Long.parseLong(steps);
            if (reading < 0) {
                throw new Refused("步数无效");
            }
            u.steps = Math.max(u.steps, reading);
        }
        Map<String, Object> header = new LinkedHashMap<>(section("header"));
        List<Object> apps = new ArrayList<>();
        for (Map<String, Object> app : (List<Map<String, Object>>) header.get("jump_app_data")) {
            Map<String, Object> copy = new LinkedHashMap<>(app);
            copy.put("down_link", base + app.get("down_link"));
            apps.add(copy);
        }
        header.put("jump_app_data", apps);
        header.put("gold", u.gold);
        header.put("xjhb_money", u.money);
        header.put("steps", u.steps);
        header.put("yundong_red_time", left(u.stepTakenAt, number(section("step").get("cooldown"))));
        header.put("sqhb_residuetime", left(u.luckTakenAt, number(section("luck").get("cooldown"))));
        boolean signed = LocalDate.now().equals(u.lastSign);
        int run = signed || LocalDate.now().minusDays(1).equals(u.lastSign) ? u.signDays : 0;
        header.put("sign_task", map("day", run, "gold", signGold(signed ? run - 1 : run), "is_sign", signed));
        List<Object> slots = new ArrayList<>();
        List<Map<String, Object>> slotData = (List<Map<String, Object>>) data.get("slots");
        for (int i = 0; i < slotData.size(); i++) {
            Map<String, Object> slot = new LinkedHashMap<>(slotData.get(i));
            slot.put("times", cooling(slot, u, i));
            if (slot.containsKey("remain_num")) {
                slot.put("remain_num", Math.max(0, number(slot.get("remain_num")) - u.slotTakes[i]));
            }
            slots.add(slot);
        }
        return map("data", header, "isCache", false, "taskBeanList", slots);
    }

    /** Seconds that slot [i] still cools after it was taken. */
    private static long cooling(Map<String, Object> slot, User u, int i) {
        return left(u.slotTakenAt[i], slot.containsKey("cooldown") ? number(slot.get("cooldown")) : 0);
    }

    /** Seconds left of a [cooldown] that began at [takenAt] (0: never taken). */
    private static long left(long takenAt, long cooldown) {
        long since = (System.currentTimeMillis() - takenAt) / 1000;
        return takenAt == 0 ? 0 : Math.max(0, cooldown - since);
    }

    private Object reward(User u, int index) throws Refused {
        if (index == 0) {
            LocalDate today = LocalDate.now();
            if (today.equals(u.lastSign)) {
                throw new Refused("今日已签到");
            }
            u.signDays = today.minusDays(1).equals(u.lastSign) ? u.signDays + 1 : 1;
            u.lastSign = today;
            long gold = signGold(u.signDays - 1);
            u.gold += gold;
            return map("day", u.signDays, "gold", gold);
        }
        if (index == 1) {
            Map<String, Object> step = section("step");
            if (left(u.stepTakenAt, number(step.get("cooldown"))) > 0) {
                throw new Refused("冷却中");
            }
            u.stepTakenAt = System.currentTimeMillis();
            u.gold += number(step.get("gold"));
            return map("gold", step.get("gold"), "user_gold", u.gold);
        }
        List<Map<String, Object>> slots = (List<Map<String, Object>>) data.get("slots");
        int i = 0;
        while (i < slots.size() && !(index == 3 ? "lmkhb" : "gold").equals(slots.get(i).get("type"))) {
            i++;
        }
        if (index < 2 || index > 3 || i == slots.size()) {
            throw new Refused("没有这个奖励");
        }
        Map<String, Object> slot = slots.get(i);
        if (cooling(slot, u, i) > 0) {
            throw new Refused("冷却中");
        }
        if (slot.containsKey("remain_num") && u.slotTakes[i] >= number(slot.get("remain_num"))) {
            throw new Refused("今日已达上限");
        }
        u.slotTakes[i]++;
        u.slotTakenAt[i] = System.currentTimeMillis();
        long gold = number(data.get("flowGold"));
        u.gold += gold;
        return map("gold", gold, "user_gold", u.gold);
    }

    /** The gold of sign-in day [day] of a run (from 0), the week's table repeating. */
    private long signGold(int day) {
        List<Object> table = (List<Object>) data.get("signGold");
        return number(table.get(Math.max(0, day) % table.size()));
    }

    private List<Object> tasks(User u) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> task : (List<Map<String, Object>>) data.get("tasks")) {
            list.add(withStatus(task, u));
        }
        return list;
    }

    private static Map<String, Object> withStatus(Map<String, Object> task, User u) {
        Map<String, Object> copy = new LinkedHashMap<>(task);
        String id = (String) task.get("task_id");
        copy.put("status", u.claimed.contains(id) ? 2 : u.started.contains(id) ? 1 : 0);
        return copy;
    }

    private Map<String, Object> task(String id) throws Refused {
        for (Map<String, Object> task : (List<Map<String, Object>>) data.get("tasks")) {
            if (task.get("task_id").equals(id)) {
                return task;
            }
        }
        throw new Refused("任务不存在");
    }

    private long shakeGold(Map<String, String> p) throws Refused {
        Object gold = section("shakeGold").get(p.get("type"));
        if (gold == null) {
            throw new Refused("类型无效");
        }
        return number(gold);
    }

    private static String shakeKey(Map<String, String> p) {
        return p.get("type") + "@" + LocalDate.now();
    }

    /** Adds [gold] to the user's total and answers it, with a message when [why] is given. */
    private static Map<String, Object> gold(User u, long gold, String why) {
        u.gold += gold;
        return goldBean(gold, u, why == null ? "恭喜获得" + gold + "金币" : why + "，恭喜获得" + gold + "金币");
    }

    private static Map<String, Object> goldBean(long gold, User u, String msg) {
        return map("gold", gold, "user_gold", u.gold, "msg", msg);
    }

    private Map<String, Object> section(String name) {
        return (Map<String, Object>) data.get(name);
    }

    private static long number(Object value) {
        return ((Number) value).longValue();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
