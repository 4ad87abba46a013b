/*
 * Two-way lookup between d_2 priorities and ints: DEFAULT 0, VERY_LOW 1, HIGHEST 2. The static
 * block fills the HashMap first and builds the SparseArray from its entries, so both start with
 * the same three pairs.
 */
package app.priority;


import E1.d_2;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PriorityMapping {
    public static final SparseArray<d_2> priorityByValue;
    public static final HashMap<d_2, Integer> valueByPriority;

    static {
        valueByPriority = new HashMap<>();
        priorityByValue = new SparseArray<>();
        valueByPriority.put(d_2.DEFAULT, 0);
        valueByPriority.put(d_2.VERY_LOW, 1);
        valueByPriority.put(d_2.HIGHEST, 2);
        for (d_2 priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(d_2 priority) {
        Integer value = valueByPriority.get(priority);
        if (value != null) {
            return value;
        }
        // Any d_2 other than the three mapped ones fails here rather than getting a default.
        throw new IllegalStateException(
                "PriorityMapping is missing known Priority value " + priority);
    }

    public static d_2 fromValue(int value) {
        d_2 priority = priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        // Values other than 0, 1 and 2 are rejected; for example, fromValue(3) throws.
        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
}
