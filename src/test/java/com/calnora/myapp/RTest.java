/*
 * Checks the app's and the library's generated resource-id classes by reflection. It checks each
 * id's upper sixteen bits, that each inner class has its own type byte, and that no id repeats
 * within a class. It also checks styleable arrays against their index fields, and that both
 * classes hold identical names and values.
 */
package com.calnora.myapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.junit.Test;

public class RTest {

    private static final Class<?>[] RS = {R.class, com.google.android.gms.base.R.class};

    private static Class<?> inner(Class<?> r, String name) throws Exception {
        // Nested classes are found by their binary name with a dollar sign, so a missing one
        // throws ClassNotFoundException.
        return Class.forName(r.getName() + "$" + name);
    }

    /** "class.field" to value, arrays as their contents. */
    private static Map<String, Object> values(Class<?> r) throws Exception {
        Map<String, Object> values = new TreeMap<>();
        for (Class<?> c : r.getClasses()) {
            for (Field f : c.getFields()) {
                Object v = f.get(null);
                // Arrays are turned into their text so that map equality compares contents rather
                // than array identity.
                values.put(c.getSimpleName() + "." + f.getName(), v instanceof int[] ? Arrays.toString((int[]) v) : v);
            }
        }
        return values;
    }

    @Test
    public void idsArePackageTypeEntryAndUniquePerClass() throws Exception {
        for (Class<?> r : RS) {
            Set<Integer> types = new HashSet<>();
            for (Class<?> c : r.getClasses()) {
                // Styleable is skipped because its fields are arrays and array indexes, not ids.
                if (c.getSimpleName().equals("styleable")) continue;
                Set<Integer> ids = new HashSet<>();
                // Each class needs at least one field; for example 0x7f030001 gives type 0x03.
                int type = c.getFields()[0].getInt(null) >> 16 & 0xff;
                assertTrue(c + " shares type byte " + type, types.add(type));
                for (Field f : c.getFields()) {
                    int id = f.getInt(null);
                    // For that example, the id shifted right by sixteen is 0x7f03, which equals
                    // 0x7f00 | 0x03.
                    assertEquals(c + "." + f.getName(), 0x7f00 | type, id >>> 16);
                    assertTrue(c + "." + f.getName() + " repeats an id", ids.add(id));
                }
            }
        }
    }

    @Test
    public void styleableIndexesPointAtTheirAttrs() throws Exception {
        for (Class<?> r : RS) {
            Class<?> styleable = inner(r, "styleable");
            Class<?> attr = inner(r, "attr");
            for (String name : new String[] {"MapAttrs", "LoadingImageView", "SignInButton"}) {
                int[] attrs = (int[]) styleable.getField(name).get(null);
                int[] sorted = attrs.clone();
                Arrays.sort(sorted);
                // Comparing with a sorted copy requires the attr ids to be in ascending order.
                assertArrayEquals(r + " " + name + " ascends", sorted, attrs);
                int indexes = 0;
                for (Field f : styleable.getFields()) {
                    if (!f.getName().startsWith(name + "_")) continue;
                    String y = f.getName().substring(name.length() + 1);
                    // An index field such as MapAttrs_cameraZoom must pick the slot that holds
                    // R.attr.cameraZoom.
                    assertEquals(r + " " + f.getName(), attr.getField(y).getInt(null), attrs[f.getInt(null)]);
                    indexes++;
                }
                // This fails if any array entry lacks an index field.
                assertEquals(r + " " + name + " has an index per attr", attrs.length, indexes);
            }
        }
    }

    @Test
    public void libraryIdsEqualAppIds() throws Exception {
        Map<String, Object> app = values(R.class);
        Map<String, Object> library = values(com.google.android.gms.base.R.class);
        // Key sets are compared first, so one class having an extra name fails before any values
        // are compared.
        assertEquals(app.keySet(), library.keySet());
        for (String name : app.keySet()) {
            assertEquals(name, app.get(name), library.get(name));
        }
    }
}
