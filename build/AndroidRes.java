/*
 * Prepares Android resources and library code for a JDK-only build through two separate commands.
 * The unpack command extracts the compiled classes packed in each AAR into one class directory.
 * The res command copies the app's and the AARs' res trees into a work directory and rewrites
 * their XML in two passes: every macro definition is gathered from all files before any file is
 * rewritten. It then links everything with one aapt run, parses aapt's R.txt into a Table, adds
 * back the styleable entries removed for aapt, and writes one R.java per package plus a test
 * properties file. The two instance fields carry the macros and the removed attrs from the rewrite
 * passes to the R step, so each run needs a fresh instance.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step for the Android parts that Maven has no plug-in for (JDK only, run with `java build/AndroidRes.java`).
 *
 *   unpack AAR_DIR CLASSES_DIR
 *       unzips classes.jar and libs/*.jar of each AAR into CLASSES_DIR, so that the AARs' code is on the class path.
 *   res --aar-dir D --work W --manifest M --res R [--assets A] --gen G --packages p1,p2 --test-config T
 *       copies the res/ of each AAR, rewrites what Debian's aapt v1 (API 29 framework) cannot read, runs aapt once over
 *       the app's res and the AARs' res, and writes the R classes: the full table for each app package, and for each
 *       AAR package the symbols of its own R.txt. It also writes Robolectric's test_config.properties.
 */
public class AndroidRes {
    /**
     * Framework package passed to aapt with -I, so that references to android: resources and attrs
     * resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Highest -vN qualifier kept when AAR res is copied: res/values-v31/values.xml is dropped (31
     * > 29) and res/drawable-v21/ stays. The app's own res is copied without this filter.
     */
    static final int MAX_RES_API = 29;
    /** Framework attributes newer than the API 29 framework-res, with their ids in android-all 35. */
    static final Map<String, String> NEW_FRAMEWORK_ATTRS = Map.of("lStar", "0x01010647");

    /**
     * Only the exact form unpack AAR_DIR CLASSES_DIR takes this branch. Every other call must
     * start with res, and its options are read as flag/value pairs from the second argument on, so
     * a trailing flag with no value is ignored.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 3 && args[0].equals("unpack")) {
            unpack(Paths.get(args[1]), Paths.get(args[2]));
            return;
        }
        Map<String, String> opt = new HashMap<>();
        for (int i = 1; i + 1 < args.length; i += 2) {
            opt.put(args[i], args[i + 1]);
        }
        if (args.length == 0 || !args[0].equals("res")) {
            throw new IllegalArgumentException("usage: unpack AAR_DIR CLASSES_DIR | res --aar-dir ... (see the class comment)");
        }
        new AndroidRes().res(opt);
    }

    /**
     * Lists the .aar files directly inside dir in sorted order. That order decides which class
     * overwrites which in unpack and the order of the -S directories in res. A missing directory
     * counts as holding no AARs.
     */
    static List<Path> aars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void unpack(Path aarDir, Path classes) throws IOException {
        for (Path aar : aars(aarDir)) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unzipClasses(in, classes);
                        }
                    }
                }
            }
        }
    }

    static void unzipClasses(InputStream jar, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips directory entries (parents are created per file), META-INF signature files and
            // module-info.class. Because && binds tighter than ||, the META-INF test applies only
            // to the four signature suffixes.
            if (e.isDirectory() || n.startsWith("META-INF/") && (n.endsWith(".MF") || n.endsWith(".SF")
                    || n.endsWith(".RSA") || n.endsWith(".DSA")) || n.endsWith("module-info.class")) {
                continue;
            }
            Path target = out.resolve(n);
            Files.createDirectories(target.getParent());
            // Copies only the bytes of the current entry and replaces any file already at that
            // path.
            Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- resources ----

    final Map<String, String> macros = new HashMap<>();
    /** Styleables that lost a too-new framework attr: styleable name to the attr names. */
    final Map<String, Set<String>> droppedAttrs = new TreeMap<>();

    /**
     * Runs the whole resource step. --work, --gen, --manifest, --aar-dir, --res, --apk, --packages
     * and --test-config must all be given, since a missing one reaches Paths.get or split as null
     * and fails. The work and gen trees are deleted first, so no file from an earlier run
     * survives.
     */
    void res(Map<String, String> opt) throws Exception {
        Path work = Paths.get(opt.get("--work")).toAbsolutePath();
        Path gen = Paths.get(opt.get("--gen")).toAbsolutePath();
        Path manifest = Paths.get(opt.get("--manifest")).toAbsolutePath();
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(work);

        // Copy out each AAR's res, manifest package and R.txt.
        Map<String, Path> libRes = new LinkedHashMap<>();
        Map<String, String> libPackage = new LinkedHashMap<>();
        Map<String, String> libSymbols = new LinkedHashMap<>();
        for (Path aar : aars(Paths.get(opt.get("--aar-dir")))) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("res").resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.startsWith("res/") && !e.isDirectory() && !tooNew(n)) {
                        Path target = dir.resolve(n.substring(4));
                        Files.createDirectories(target.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                        if (m.find()) {
                            libPackage.put(name, m.group(1));
                        }
                    } else if (n.equals("R.txt")) {
                        libSymbols.put(name, read(zip, e));
                    }
                }
            }
            // An AAR becomes an -S directory only if at least one res file was copied, so one with
            // no res, or only too-new res, adds none.
            if (Files.isDirectory(dir)) {
                libRes.put(name, dir);
            }
        }
        List<Path> resDirs = new ArrayList<>();
        // The app's res is copied rather than used in place because the rewrite passes write into
        // the files. It goes first in resDirs, ahead of the AARs.
        Path appRes = Paths.get(opt.get("--res"));
        if (Files.isDirectory(appRes)) {
            Path copy = work.resolve("app-res");
            copyTree(appRes, copy);
            resDirs.add(copy);
        }
        resDirs.addAll(libRes.values());

        // First pass: gathers every trimmed <macro> body from all XML in all trees before any
        // rewrite, so a macro can be used in a different file or tree than the one defining it. A
        // name defined twice keeps the value read last.
        for (Path dir : resDirs) {
            for (Path f : xmlFiles(dir)) {
                String s = Files.readString(f);
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(s);
                while (m.find()) {
                    macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        for (Path dir : resDirs) {
            for (Path f : xmlFiles(dir)) {
                // Files in a directory whose name starts with values get the values rewrite, and
                // all others (layouts, drawables and so on) the attribute rewrite. A file is
                // written back only when its text changed.
                boolean values = f.getParent().getFileName().toString().startsWith("values");
                String s = Files.readString(f);
                String t = values ? rewriteValues(s) : rewriteXml(s);
                if (!t.equals(s)) {
                    Files.writeString(f, t);
                }
            }
        }

        // One aapt run over everything.
        Path symbols = work.resolve("symbols");
        Files.createDirectories(symbols);
        Path apk = Paths.get(opt.get("--apk")).toAbsolutePath();
        Files.createDirectories(apk.getParent());
        Files.createDirectories(gen);
        // For aapt, earlier -S directories win over later ones for the same resource, so the app's
        // res overrides an AAR's. --auto-add-overlay lets a resource found only in a later
        // directory be added. The R classes are built from the R.txt written by
        // --output-text-symbols.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", work.resolve("aapt-java").toString(), "-M", manifest.toString(), "-I", FRAMEWORK,
                "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
        Files.createDirectories(work.resolve("aapt-java"));
        for (Path dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir.toString());
        }
        String assets = opt.get("--assets");
        if (assets != null && Files.isDirectory(Paths.get(assets))) {
            cmd.add("-A");
            cmd.add(Paths.get(assets).toAbsolutePath().toString());
        }
        // aapt's output goes straight to this process's console. A non-zero exit stops the run
        // before any R class or test config is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // R classes.
        Table table = new Table(Files.readString(symbols.resolve("R.txt")));
        for (Map.Entry<String, Set<String>> e : droppedAttrs.entrySet()) {
            for (String attr : e.getValue()) {
                table.insertFrameworkAttr(e.getKey(), attr, NEW_FRAMEWORK_ATTRS.get(attr));
            }
        }
        // Each app package gets the full table. An AAR gets an R limited to the keys of its own
        // R.txt but with the merged ids, and only if it has a manifest package, a non-blank R.txt
        // and a package not yet written. An index row added by insertFrameworkAttr is in no
        // library's R.txt, so only the app packages' R holds it.
        Set<String> written = new LinkedHashSet<>();
        for (String pkg : opt.get("--packages").split(",")) {
            writeR(gen, pkg, table, null);
            written.add(pkg);
        }
        for (Map.Entry<String, String> e : libPackage.entrySet()) {
            String symbolsTxt = libSymbols.get(e.getKey());
            if (symbolsTxt != null && !symbolsTxt.isBlank() && written.add(e.getValue())) {
                writeR(gen, e.getValue(), table, new Table(symbolsTxt).keys());
            }
        }

        // The first --packages entry is recorded as the custom package, beside the manifest and
        // the linked APK.
        Path testConfig = Paths.get(opt.get("--test-config")).toAbsolutePath().resolve("com/android/tools/test_config.properties");
        Files.createDirectories(testConfig.getParent());
        Files.writeString(testConfig, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + opt.get("--packages").split(",")[0] + "\n");
    }

    /**
     * Looks only at the first directory below res/ and reads the number of a -vN segment that is
     * followed by a dash or the slash, so res/values-night-v31/x.xml gives 31. Entries without
     * such a qualifier are never too new.
     */
    static boolean tooNew(String entry) {
        Matcher m = Pattern.compile("^res/[^/]*-v(\\d+)(?:-[^/]*)?/").matcher(entry);
        return m.find() && Integer.parseInt(m.group(1)) > MAX_RES_API;
    }

    /**
     * Drops macro definitions (already gathered) and expands their uses. It turns <id> elements
     * into <item type="id">, and percent dimens into fraction items: <dimen name="w">50%</dimen>
     * becomes <item name="w" type="dimen" format="fraction">50%</item>.
     */
    String rewriteValues(String s) {
        s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        s = expandMacros(s);
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>([^<]*)</id>", "<item type=\"id\" name=\"$1\">$2</item>");
        s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%)\\s*</dimen>",
                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // Inside each declare-styleable only self-closing <attr .../> tags are handled; an attr
        // with a body, such as enum values, stays as it is. A repeated name keeps its first tag
        // only, and android: attrs lose their format. One listed in NEW_FRAMEWORK_ATTRS is removed
        // and recorded under the styleable's name, so android:lStar inside X adds lStar to X's
        // set.
        Matcher m = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL)
                .matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String styleable = m.group(2);
            Set<String> seen = new LinkedHashSet<>();
            Matcher a = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*/>").matcher(m.group(3));
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                String name = a.group(1);
                String tag = a.group();
                if (name.startsWith("android:")) {
                    tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
                    if (NEW_FRAMEWORK_ATTRS.containsKey(name.substring(8))) {
                        droppedAttrs.computeIfAbsent(styleable, k -> new LinkedHashSet<>()).add(name.substring(8));
                        tag = "";
                    }
                }
                // quoteReplacement keeps $ and backslashes in the tag literal. The name enters
                // seen even when its tag was emptied, so a later duplicate is dropped too.
                a.appendReplacement(b, Matcher.quoteReplacement(seen.add(name) ? tag : ""));
            }
            a.appendTail(b);
            m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + b + m.group(4)));
        }
        m.appendTail(out);
        return out.toString();
    }

    String rewriteXml(String s) {
        s = expandMacros(s).replace("\"@id/", "\"@+id/");
        for (String attr : NEW_FRAMEWORK_ATTRS.keySet()) {
            if (s.contains("android:" + attr + "=")) {
                s = s.replace("android:" + attr + "=", "app:" + attr + "=");
                if (!s.contains("xmlns:app=")) {
                    s = s.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
                }
            }
        }
        return s;
    }

    String expandMacros(String s) {
        if (!s.contains("@macro/")) {
            return s;
        }
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            m.appendReplacement(b, Matcher.quoteReplacement(v == null ? m.group() : expandMacros(v)));
        }
        m.appendTail(b);
        return b.toString();
    }

    /** The symbols of an R.txt, in order: "type name" to the value as written. */
    static class Table {
        /**
         * Maps the key "class name" to the four fields type, class, name and value, in R.txt
         * order. A repeated key keeps its first position and its last value.
         */
        final Map<String, String[]> rows = new LinkedHashMap<>();

        Table(String text) {
            for (String line : text.split("\n")) {
                // int[] styleable X { 0x01010034, 0x7f010001 } splits into int[], styleable, X and
                // the whole brace text, because the limit of 4 keeps the spaces inside the value.
                // Blank or shorter lines are skipped.
                String[] f = line.trim().split(" ", 4);
                if (f.length == 4) {
                    rows.put(f[1] + " " + f[2], new String[]{f[0], f[1], f[2], f[3]});
                }
            }
        }

        Set<String> keys() {
            return rows.keySet();
        }

        /** Puts a framework attr back into a styleable in id order, as aapt would have done. */
        void insertFrameworkAttr(String styleable, String attr, String id) {
            // A styleable that aapt did not emit leaves the table unchanged.
            String[] array = rows.get("styleable " + styleable);
            if (array == null) {
                return;
            }
            List<String> ids = new ArrayList<>(Arrays.asList(array[3].replaceAll("[{}]", "").trim().split("\\s*,\\s*")));
            // An empty array "{ }" yields one empty string, which is removed here.
            ids.removeIf(String::isEmpty);
            long value = Long.decode(id);
            // Finds the first id not below the new one, which keeps the array ascending. For {
            // 0x01010034, 0x7f010001 } and 0x01010647, at is 1 and the array becomes { 0x01010034,
            // 0x01010647, 0x7f010001 }.
            int at = 0;
            while (at < ids.size() && Long.decode(ids.get(at)) < value) {
                at++;
            }
            ids.add(at, id);
            array[3] = "{ " + String.join(", ", ids) + " }";
            // Each index row of this styleable at or past the insertion point moves up by one, so
            // X_foo at 1 becomes 2. This runs before the new row is added, so the new index is not
            // shifted.
            for (String[] row : rows.values()) {
                if (row[1].equals("styleable") && row[0].equals("int") && row[2].startsWith(styleable + "_")
                        && Integer.parseInt(row[3]) >= at) {
                    row[3] = String.valueOf(Integer.parseInt(row[3]) + 1);
                }
            }
            String name = styleable + "_android_" + attr;
            rows.put("styleable " + name, new String[]{"int", "styleable", name, String.valueOf(at)});
        }
    }

    /**
     * Writes gen/<package path>/R.java with one nested class per resource class, in name order,
     * and the fields in table order. When only is not null it limits the rows to those keys, whose
     * values still come from this table.
     */
    static void writeR(Path gen, String pkg, Table table, Set<String> only) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (Map.Entry<String, String[]> e : table.rows.entrySet()) {
            if (only != null && !only.contains(e.getKey())) {
                continue;
            }
            String[] r = e.getValue();
            // int[] values get padding inside their braces; other values, such as 0x7f010000, are
            // copied as written.
            String value = r[0].equals("int[]") ? r[3].replace("{", "{ ").replace("}", " }") : r[3];
            types.computeIfAbsent(r[1], k -> new StringBuilder())
                    .append("    public static final ").append(r[0]).append(' ').append(r[2]).append(" = ")
                    .append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("/* Generated by build/AndroidRes.java from aapt's R.txt. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        src.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Walks the tree recursively and keeps every .xml file at any depth.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    /**
     * Files.walk lists a directory before its contents, so target directories exist before files
     * are copied into them. IOException is wrapped because the forEach lambda cannot throw checked
     * exceptions.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            s.forEach(p -> {
                try {
                    Path t = to.resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) {
                        Files.createDirectories(t);
                    } else {
                        Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
            });
        }
    }

    /**
     * Sorting the paths in reverse puts every child before its parent, since a parent path is a
     * prefix and sorts first, so each directory is empty when deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }
}
