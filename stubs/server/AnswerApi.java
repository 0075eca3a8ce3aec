/*
 * Part of the stand-in server (see StubServer): the quiz module's requests. Answers are computed from data/answer.json
 * and from what the server remembers of the session: lives, right answers, red packets, tasks and the wallet. It never
 * pays: a withdrawal is only recorded as applied for, and the balance stays as it was.
 *
 *   GET  /answer/question                 the current question, with lives, red packets left and the balance
 *   POST /answer/submit  answer           right (next question) or wrong (costs a life; with none left: 400)
 *   GET  /answer/page                     red packets left, balance and lives
 *   GET  /answer/reds                     the red-packet grid: status 1 closed, 0 opened
 *   POST /answer/red/open  index          opens one and adds its money (none left today, or opened: 400)
 *   POST /answer/lives/take               today's free life (taken already: 400)
 *   POST /answer/sign                     signs in: the sign-in task can be claimed
 *   GET  /answer/tasks?tab                the tasks of tab 1 or 2: status 0 to do, 1 to claim, 2 claimed
 *   POST /answer/task/take  id            claims a task's money (not finished or claimed already: 400)
 *   GET  /answer/rank                     everyone by right answers, with the user's own row (mine)
 *   GET  /answer/wallet                   balance, level and tiers: withdraw_status 1 play on, 2 can, 3 applied
 *   POST /answer/limited/confirm          joins the limited-time activity: "1"
 *   POST /answer/withdraw  type withdraw_id withdraw_type (1 WeChat, 2 Alipay)   step "1" checks, "2" applies
 *   POST /answer/bindwx code, /answer/phone token accessCode   true for a code or token (only a test has one)
 *   POST /answer/captcha/verify validate captcha_id, /answer/captcha/fail   the captcha's outcome
 *   GET  /answer/rules                    the rules page
 * A settings value of answer.json is overridden by the system property stub.answer.NAME (tests shorten life_seconds).
 * A refused request gets HTTP 400 with {"msg": ...}.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
final class AnswerApi implements HttpHandler {
    private final Map<String, Object> data;
    private final List<Map<String, Object>> questions;
    private final List<Map<String, Object>> tasks;
    private final List<Map<String, Object>> rules;
    private final List<String> reds;
    private final Set<Integer> opened = new HashSet<>();
    private final Set<String> claimed = new HashSet<>();
    private final Set<String> withdrawn = new HashSet<>();
    private BigDecimal money;
    private int lives;
    private long refilledAt = System.currentTimeMillis();
    private int question;
    private int right;
    private int redsUsed;
    private int freeLives;
    private int captchaFails;
    private int limited;
    private boolean signed;
    private boolean bindWx;
    private boolean captchaPassed;

    AnswerApi() throws IOException {
        data = Json.object(StubServer.data("answer.json"));
        questions = (List<Map<String, Object>>) data.get("questions");
        tasks = (List<Map<String, Object>>) data.get("tasks");
        rules = (List<Map<String, Object>>) ((Map<String, Object>) data.get("wallet")).get("rules");
        reds = (List<String>) data.get("reds");
        money = new BigDecimal((String) data.get("money"));
        lives = setting("max_lives");
        limited = setting("limited_activity");
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = StubServer.params(exchange);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        refill();
        Object answer;
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/answer/rules":
                    StubServer.send(exchange, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta "
                            + "charset=\"utf-8\"><title>规则</title></head><body><p>" + data.get("rules_page")
                            + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                    return;
                case "/answer/question": answer = question(base); break;
                case "/answer/submit": answer = submit(p.get("answer")); break;
                case "/answer/page": answer = Map.of("remove_red_num", redsLeft(), "withdrawal_limit", amount(money),
                        "live", live()); break;
                case "/answer/reds": answer = redGrid(); break;
                case "/answer/red/open": answer = openRed(p.get("index")); break;
                case "/answer/lives/take": answer = takeLife(); break;
                case "/answer/sign": signed = true; answer = true; break;
                case "/answer/tasks": answer = Map.of("taskList", tasks(p.get("tab"))); break;
                case "/answer/task/take": answer = takeTask(p.getOrDefault("id", "")); break;
                case "/answer/rank": answer = rank(); break;
                case "/answer/wallet": answer = wallet(base); break;
                case "/answer/limited/confirm": answer = confirmLimited(); break;
                case "/answer/withdraw": answer = withdraw(p.get("type"), p.get("withdraw_id"), p.get("withdraw_type")); break;
                case "/answer/bindwx": answer = !blank(p.get("code")); bindWx |= (Boolean) answer; break;
                case "/answer/phone": answer = !blank(p.get("token")) && !blank(p.get("accessCode")); break;
                case "/answer/captcha/verify": answer = verifyCaptcha(p.get("validate"), p.get("captcha_id")); break;
                case "/answer/captcha/fail": answer = captchaFailed(); break;
                default:
                    StubServer.json(exchange, 404, Json.write(Map.of("msg", "no such request")));
                    return;
            }
        } catch (IllegalArgumentException e) {
            StubServer.json(exchange, 400, Json.write(Map.of("msg", String.valueOf(e.getMessage()))));
            return;
        }
        StubServer.json(exchange, 200, Json.write(answer));
    }

    private int setting(String name) {
        Map<String, Object> settings = (Map<String, Object>) data.get("settings");
        return Integer.getInteger("stub.answer." + name, ((Number) settings.get(name)).intValue());
    }

    /** Gives back the lives that the time since the last one has earned, one a life_seconds, up to max_lives. */
    private void refill() {
        long period = setting("life_seconds") * 1000L;
        long now = System.currentTimeMillis();
        long gained = lives >= setting("max_lives") ? 0 : (now - refilledAt) / period;
        lives = (int) Math.min(setting("max_lives"), lives + gained);
        refilledAt = lives >= setting("max_lives") ? now : refilledAt + gained * period;
    }

    /** Lives, and the seconds until the next one comes back (-1 when full). */
    private Map<String, Object> live() {
        long left = refilledAt + setting("life_seconds") * 1000L - System.currentTimeMillis();
        return Map.of("lives", lives, "next_live_time", lives >= setting("max_lives") ? -1 : (left + 999) / 1000);
    }

    private Map<String, Object> question(String base) {
        Map<String, Object> q = questions.get(question % questions.size());
        return Map.of("live", live(), "remove_red_num", redsLeft(), "withdrawal_limit", amount(money),
                "questions", Map.of("question_num", question + 1, "question", q.get("question"), "options", q.get("options")),
                "user_profile", Map.of("close_red_num", right), "ti_li_url", base + "/answer/rules");
    }

    private Map<String, Object> submit(String option) {
        if (lives <= 0) {
            throw new IllegalArgumentException("体力不足");
        }
        boolean ok = questions.get(question % questions.size()).get("answer").equals(option);
        if (ok) {
            right++;
            question++;
        } else {
            lives--;
        }
        String tips = "";
        for (Map<String, Object> rule : rules) {
            long need = ((Number) rule.get("need")).longValue();
            if (need > right && tips.isEmpty()) {
                tips = "再答对<font color='#FF4C4C'>" + (need - right) + "</font>题可提现" + rule.get("money") + "元";
            }
        }
        return Map.of("is_right", ok, "withdraw_rule_msg", tips, "user_live", live());
    }

    private int redsLeft() {
        return setting("reds_per_day") - redsUsed;
    }

    private List<Object> redGrid() {
        List<Object> grid = new ArrayList<>();
        for (int i = 0; i < reds.size(); i++) {
            grid.add(Map.of("index", i, "status", opened.contains(i) ? 0 : 1));
        }
        return grid;
    }

    private Map<String, Object> openRed(String index) {
        int i = number(index);
        if (i < 0 || i >= reds.size()) {
            throw new IllegalArgumentException("no such red packet: " + index);
        }
        if (redsLeft() <= 0) {
            throw new IllegalArgumentException("今日红包已拆完");
        }
        if (!opened.add(i)) {
            throw new IllegalArgumentException("红包已拆开");
        }
        redsUsed++;
        BigDecimal red = new BigDecimal(reds.get(i));
        money = money.add(red);
        return Map.of("red", amount(red));
    }

    private Map<String, Object> takeLife() {
        if (freeLives >= setting("free_lives")) {
            throw new IllegalArgumentException("今日免费能量已领完");
        }
        freeLives++;
        lives = Math.min(setting("max_lives"), lives + 1);
        return Map.of("live", live());
    }

    private List<Object> tasks(String tab) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> task : tasks) {
            if (String.valueOf(task.get("tab")).equals(tab)) {
                list.add(Map.of("id", task.get("id"), "title", task.get("title"), "red", task.get("red"),
                        "type", task.get("type"), "status", status(task)));
            }
        }
        return list;
    }

    private int status(Map<String, Object> task) {
        if (claimed.contains(task.get("id"))) {
            return 2;
        }
        long type = ((Number) task.get("type")).longValue();
        boolean done = type == 1 ? signed : type == 8 ? !withdrawn.isEmpty()
                : right >= ((Number) task.get("need")).longValue();
        return done ? 1 : 0;
    }

    private Map<String, Object> takeTask(String id) {
        Map<String, Object> task = tasks.stream().filter(t -> t.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no such task: " + id));
        int status = status(task);
        if (status != 1) {
            throw new IllegalArgumentException(status == 2 ? "奖励已领取" : "任务未完成");
        }
        claimed.add(id);
        money = money.add(new BigDecimal((String) task.get("red")));
        return Map.of("red", task.get("red"));
    }

    private Map<String, Object> rank() {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> other : (List<Map<String, Object>>) data.get("ranks")) {
            all.add(new LinkedHashMap<>(other));
        }
        Map<String, Object> mine = new LinkedHashMap<>(Map.of("nickname", "我", "score", right));
        all.add(mine);
        all.sort(Comparator.comparingLong(r -> -((Number) r.get("score")).longValue()));
        for (int i = 0; i < all.size(); i++) {
            all.get(i).put("rank", i + 1);
        }
        return Map.of("list", all, "mine", mine);
    }

    private Map<String, Object> wallet(String base) {
        Map<String, Object> wallet = (Map<String, Object>) data.get("wallet");
        List<Object> tiers = new ArrayList<>();
        for (Map<String, Object> rule : rules) {
            Map<String, Object> tier = new LinkedHashMap<>(rule);
            tier.remove("need");
            tier.put("withdraw_status", withdrawStatus(rule));
            tiers.add(tier);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("money", amount(money));
        out.put("level_withdraw", Map.of("title", wallet.get("title"), "desc", wallet.get("desc"), "rule_list", tiers));
        out.put("bmCgStatus", limited);
        out.put("lives", lives);
        out.put("ctivity_rules_link", base + "/answer/rules");
        out.put("bind_wx", bindWx);
        out.put("bind_zfb", false);
        return out;
    }

    private int withdrawStatus(Map<String, Object> rule) {
        if (withdrawn.contains(String.valueOf(rule.get("withdraw_id")))) {
            return 3;
        }
        return right >= ((Number) rule.get("need")).longValue() ? 2 : 1;
    }

    private String confirmLimited() {
        if (limited != 1) {
            throw new IllegalArgumentException("活动未开放");
        }
        limited = 2;
        return "1";
    }

    private Map<String, Object> withdraw(String step, String id, String account) {
        Map<String, Object> rule = rules.stream().filter(r -> String.valueOf(r.get("withdraw_id")).equals(id))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no such tier: " + id));
        if (!"1".equals(account) && !"2".equals(account)) {
            throw new IllegalArgumentException("未选择提现账户");
        }
        if (withdrawStatus(rule) != 2) {
            throw new IllegalArgumentException("未达到提现条件");
        }
        BigDecimal amount = new BigDecimal((String) rule.get("money"));
        if (money.compareTo(amount) < 0) {
            throw new IllegalArgumentException("账户余额不足");
        }
        if ("1".equals(step)) {
            return Map.of("money", amount(amount), "withdraw_tips_title", "", "withdraw_tips", "");
        }
        if (!"2".equals(step)) {
            throw new IllegalArgumentException("no such step: " + step);
        }
        if (Boolean.TRUE.equals(rule.get("is_verify_captcha")) && !captchaPassed) {
            throw new IllegalArgumentException("请先完成验证");
        }
        captchaPassed = false;
        withdrawn.add(id);
        return Map.of("money", amount(amount), "withdraw_tips_title", "提现审核中",
                "withdraw_tips", "提现申请已提交至" + ("1".equals(account) ? "微信" : "支付宝") + "，暂未到账");
    }

    private Map<String, Object> verifyCaptcha(String validate, String captchaId) {
        boolean ok = !blank(validate) && rules.stream().anyMatch(r -> r.get("captcha_id") != null
                && r.get("captcha_id").equals(captchaId));
        captchaPassed |= ok;
        return Map.of("result", ok);
    }

    private Map<String, Object> captchaFailed() {
        boolean out = ++captchaFails >= 3;
        return Map.of("captcha_verify_out", out,
                "captcha_verify_out_text", out ? "验证失败次数过多，请明天再试" : "验证未通过，请重试");
    }

    private static String amount(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean blank(String value) {
        return value == null || value.isEmpty();
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + value);
        }
    }
}
