package xyz.valvaria.vhapi.api.lib.core.extensibleenum;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Objects;

import sun.misc.Unsafe;

/**
 * Appends new constants to an existing enum at runtime.
 * <p>
 * A constant is allocated without running a constructor; it receives its name, the next ordinal and the values of the
 * fields named by the field spec, and every other instance field keeps its default (zero, false or null). After it is
 * appended, {@code values()}, {@code valueOf}, {@link Class#getEnumConstants()} and new {@code EnumMap}s/{@code EnumSet}s
 * include it. Collections built before the append are not updated, and code the JIT compiled before it may keep the old
 * (static final) values array and switch maps, so constants should be appended early, before the enum is in heavy use.
 * <p>
 * A field spec is a flat array of (index, type) pairs: each pair names the index-th instance field declared in the enum
 * with exactly that type, counting only fields of that type in declaration order. Values are passed in pair order.
 *
 * @param <E> the enum type
 */
public final class EnumAppender<E extends Enum<E>> {

    private static final Unsafe UNSAFE = loadUnsafe();

    private final Class<E> enumClass;
    private final Field[] fields;
    private final Field valuesField;

    private EnumAppender(Class<E> enumClass, Field[] fields, Field valuesField) {
        this.enumClass = enumClass;
        this.fields = fields;
        this.valuesField = valuesField;
    }

    /**
     * Resolve a field spec against an enum.
     *
     * @param enumClass the enum to append constants to
     * @param fieldSpec (index, type) pairs naming the fields each new constant sets; may be empty
     * @return an appender for the enum
     * @param <E> the enum type
     * @throws NoSuchFieldException if a pair names no field, or the enum has no synthetic values array
     */
    public static <E extends Enum<E>> EnumAppender<E> createFromSpec(Class<E> enumClass, Object[] fieldSpec) throws ReflectiveOperationException {
        Objects.requireNonNull(enumClass, "enumClass");
        Object[] spec = fieldSpec == null ? new Object[0] : fieldSpec;
        if (!enumClass.isEnum()) {
            throw new IllegalArgumentException(enumClass.getName() + " is not an enum");
        }
        if (spec.length % 2 != 0) {
            throw new IllegalArgumentException("Field spec for " + enumClass.getName() + " must hold (index, type) pairs, got " + spec.length + " elements");
        }
        // The values array is read through Unsafe, which does not initialise the enum itself.
        Class.forName(enumClass.getName(), true, enumClass.getClassLoader());
        Field[] declared = enumClass.getDeclaredFields();
        Field[] fields = new Field[spec.length / 2];
        for (int i = 0; i < fields.length; i++) {
            if (!(spec[2 * i] instanceof Integer index) || index < 0 || !(spec[2 * i + 1] instanceof Class<?> type)) {
                throw new IllegalArgumentException("Field spec pair " + i + " for " + enumClass.getName() + " is not (index, Class): " + spec[2 * i] + ", " + spec[2 * i + 1]);
            }
            fields[i] = Arrays.stream(declared)
                    .filter(f -> !Modifier.isStatic(f.getModifiers()) && f.getType() == type)
                    .skip(index).findFirst()
                    .orElseThrow(() -> new NoSuchFieldException(enumClass.getName() + " has no instance field #" + index + " of type " + type.getName()));
        }
        Field valuesField = Arrays.stream(declared)
                .filter(f -> Modifier.isStatic(f.getModifiers()) && f.isSynthetic() && f.getType() == enumClass.arrayType())
                .findFirst().orElseThrow(() -> new NoSuchFieldException("No synthetic values array in " + enumClass.getName()));
        return new EnumAppender<>(enumClass, fields, valuesField);
    }

    /**
     * Append a new constant to the enum.
     *
     * @param name        the constant name; must not already exist in the enum
     * @param fieldValues one value per spec pair, in spec order; object fields may take null
     * @return the new constant
     * @throws InstantiationException if the enum class cannot be allocated (for example an enum with constant bodies)
     */
    public E addEnumConstant(String name, Object[] fieldValues) throws ReflectiveOperationException {
        Objects.requireNonNull(name, "name");
        Object[] values = fieldValues == null ? new Object[0] : fieldValues;
        if (values.length != fields.length) {
            throw new IllegalArgumentException("Expected " + fields.length + " field values for " + enumClass.getName() + "." + name + ", got " + values.length);
        }
        for (int i = 0; i < fields.length; i++) {
            if (!fits(fields[i].getType(), values[i])) {
                throw new IllegalArgumentException("Value " + i + " for " + enumClass.getName() + "." + name + " does not fit field "
                        + fields[i].getName() + " of type " + fields[i].getType().getName() + ": "
                        + (values[i] == null ? "null" : values[i].getClass().getName() + " " + values[i]));
            }
        }
        synchronized (enumClass) {
            @SuppressWarnings("unchecked")
            E[] constants = (E[]) getStatic(valuesField);
            if (Arrays.stream(constants).anyMatch(c -> c.name().equals(name))) {
                throw new IllegalArgumentException(enumClass.getName() + " already has a constant named " + name);
            }
            E constant = enumClass.cast(UNSAFE.allocateInstance(enumClass));
            put(constant, Enum.class.getDeclaredField("name"), name);
            put(constant, Enum.class.getDeclaredField("ordinal"), constants.length);
            for (int i = 0; i < fields.length; i++) {
                put(constant, fields[i], values[i]);
            }
            E[] grown = Arrays.copyOf(constants, constants.length + 1);
            grown[constants.length] = constant;
            putStatic(valuesField, grown);
            put(enumClass, Class.class.getDeclaredField("enumConstants"), null);
            put(enumClass, Class.class.getDeclaredField("enumConstantDirectory"), null);
            return constant;
        }
    }

    /**
     * Grow the switch maps javac generates for switches over the enum, so that those switches take their default
     * branch for appended constants.
     * <p>
     * The synthetic classes {@code Host$1}, {@code Host$2}, ... of each user's outermost class, where javac puts them,
     * are loaded (and initialised) in order until one is missing.
     *
     * @param switchUsers classes containing a {@code switch} over the enum; may be null or empty
     */
    public void applyTo(Class<?>... switchUsers) {
        String suffix = enumClass.getName().replace('.', '$');
        int size = ((Object[]) getStatic(valuesField)).length;
        for (Class<?> user : switchUsers == null ? new Class<?>[0] : switchUsers) {
            for (int i = 1; ; i++) {
                Class<?> synthetic;
                try {
                    synthetic = Class.forName(user.getNestHost().getName() + "$" + i, true, user.getClassLoader());
                } catch (ClassNotFoundException e) {
                    break;
                }
                for (Field field : synthetic.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == int[].class
                            && field.getName().startsWith("$SwitchMap$") && field.getName().endsWith(suffix)
                            && getStatic(field) instanceof int[] map && map.length < size) {
                        putStatic(field, Arrays.copyOf(map, size));
                    }
                }
            }
        }
    }

    private static boolean fits(Class<?> type, Object value) {
        return type.isPrimitive() ? value != null && MethodType.methodType(type).wrap().returnType() == value.getClass()
                : value == null || type.isInstance(value);
    }

    private static void put(Object target, Field field, Object value) {
        long offset = UNSAFE.objectFieldOffset(field);
        switch (field.getType().getName()) {
            case "int" -> UNSAFE.putInt(target, offset, (Integer) value);
            case "long" -> UNSAFE.putLong(target, offset, (Long) value);
            case "float" -> UNSAFE.putFloat(target, offset, (Float) value);
            case "double" -> UNSAFE.putDouble(target, offset, (Double) value);
            case "boolean" -> UNSAFE.putBoolean(target, offset, (Boolean) value);
            case "byte" -> UNSAFE.putByte(target, offset, (Byte) value);
            case "short" -> UNSAFE.putShort(target, offset, (Short) value);
            case "char" -> UNSAFE.putChar(target, offset, (Character) value);
            default -> UNSAFE.putObjectVolatile(target, offset, value);
        }
    }

    private static Object getStatic(Field field) {
        return UNSAFE.getObjectVolatile(UNSAFE.staticFieldBase(field), UNSAFE.staticFieldOffset(field));
    }

    private static void putStatic(Field field, Object value) {
        UNSAFE.putObjectVolatile(UNSAFE.staticFieldBase(field), UNSAFE.staticFieldOffset(field), value);
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
