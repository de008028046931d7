// Stand-in for the host: Minecraft's NbtCompound, a sorted map of named values.
package net.minecraft;

import java.util.Set;
import java.util.TreeMap;

public class class_2487 extends TreeMap<String, Object> implements class_2520 {
    public void method_10566(String key, class_2520 value) {
        put(key, value);
    }

    public void method_10569(String key, int value) {
        put(key, value);
    }

    public int method_10550(String key) {
        return get(key) instanceof Integer value ? value : 0;
    }

    public class_2487 method_10562(String key) {
        return get(key) instanceof class_2487 value ? value : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        return get(key) instanceof class_2499 value ? value : new class_2499();
    }

    public Set<String> method_10541() {
        return keySet();
    }
}
