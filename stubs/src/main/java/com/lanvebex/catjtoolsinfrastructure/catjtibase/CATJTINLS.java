// Stand-in for the maker's infrastructure library (not served by any registry): message texts read
// from msgcatalog/<catalog>.properties on the class path; {0}, {1}... are replaced literally.
package com.lanvebex.catjtoolsinfrastructure.catjtibase;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class CATJTINLS {

    private static final Map<String, Properties> catalogs = new HashMap<String, Properties>();

    private CATJTINLS() {
    }

    public static String getText(String catalog, String key) {
        String text = load(catalog).getProperty(key);
        return text == null ? key : text;
    }

    public static String getText(String catalog, String key, Object[] args) {
        String text = getText(catalog, key);
        for (int i = 0; args != null && i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return text;
    }

    private static synchronized Properties load(String catalog) {
        Properties texts = catalogs.get(catalog);
        if (texts == null) {
            texts = new Properties();
            try (InputStream in = CATJTINLS.class.getClassLoader()
                    .getResourceAsStream("msgcatalog/" + catalog + ".properties")) {
                if (in != null) {
                    texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            catalogs.put(catalog, texts);
        }
        return texts;
    }
}
