// Stand-in for the maker's infrastructure library (not served by any registry): keeps the public
// static fields of the concrete manager (boolean, int, String, Font, Color and Vector of String)
// in the file getFileName() under the user's home.
package com.lanvebex.catjtoolsinfrastructure.catjtipreferencesmanager;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;
import java.util.Vector;

public abstract class CATJTIPreferencesManager {

    protected static CATJTIPreferencesManager CATJTIPreferencesManagerInstance;

    protected CATJTIPreferencesManager() {
    }

    public abstract String getFileName();

    public abstract String getToolName();

    public abstract void initializeValues();

    private File getFile() {
        return new File(System.getProperty("user.home"), getFileName());
    }

    /** Sets the defaults, then the values saved in the file, when there is one. */
    public void loadPreferences() {
        initializeValues();
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(getFile())) {
            values.load(in);
        } catch (IOException e) {
            return;
        }
        try {
            for (Field field : preferenceFields()) {
                String name = field.getName();
                Class<?> type = field.getType();
                if (type == Vector.class) {
                    Vector<String> items = new Vector<String>();
                    for (int i = 0; values.getProperty(name + "." + i) != null; i++) {
                        items.add(values.getProperty(name + "." + i));
                    }
                    field.set(null, items);
                    continue;
                }
                String value = values.getProperty(name);
                if (value == null) {
                    continue;
                }
                if (type == boolean.class) {
                    field.setBoolean(null, Boolean.parseBoolean(value));
                } else if (type == int.class) {
                    field.setInt(null, Integer.parseInt(value));
                } else if (type == String.class) {
                    field.set(null, value);
                } else if (type == Color.class) {
                    field.set(null, new Color(Integer.parseInt(value), true));
                } else if (type == Font.class) {
                    String[] font = value.split(",");
                    field.set(null, new Font(font[0], Integer.parseInt(font[1]), Integer.parseInt(font[2])));
                }
            }
        } catch (IllegalAccessException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void savePreferences() {
        Properties values = new Properties();
        try {
            for (Field field : preferenceFields()) {
                Object value = field.get(null);
                if (value instanceof Vector) {
                    Vector<?> items = (Vector<?>) value;
                    for (int i = 0; i < items.size(); i++) {
                        values.setProperty(field.getName() + "." + i, String.valueOf(items.get(i)));
                    }
                } else if (value instanceof Color) {
                    values.setProperty(field.getName(), String.valueOf(((Color) value).getRGB()));
                } else if (value instanceof Font) {
                    Font font = (Font) value;
                    values.setProperty(field.getName(),
                            font.getName() + "," + font.getStyle() + "," + font.getSize());
                } else if (value != null) {
                    values.setProperty(field.getName(), String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try (OutputStream out = new FileOutputStream(getFile())) {
            values.store(out, getToolName());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Field[] preferenceFields() {
        Vector<Field> fields = new Vector<Field>();
        for (Field field : getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                    && !CATJTIPreferencesManager.class.isAssignableFrom(field.getType())) {
                fields.add(field);
            }
        }
        return fields.toArray(new Field[0]);
    }
}
