/*
 * Describes a Java type for the code generator: package, simple and full name, flags for
 * primitive, java.lang, generic and array, and an optional list of generic arguments. Instances
 * built from a Class get their flags through reflection, while instances built from name strings
 * get only the names, the java.lang flag and optionally the array flag. of() reuses instances from
 * a shared map keyed by full name, whereas every create() builds a fresh instance that callers may
 * then change with addGenericType or setGenericTypes. Equality and hashing use the full name
 * alone, and rendering is handed to JavaCodeBuilder.add.
 */
package com.netease.cloud.nasl.source.lang.java.element;

import com.kxindot.goblin.Classes;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaCastExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaInvokeExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaTypeReference;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static com.kxindot.goblin.Objects.isBlank;
import static com.kxindot.goblin.Objects.isEqual;
import static com.kxindot.goblin.Objects.isNotEmpty;
import static com.kxindot.goblin.Objects.isNotNull;
import static com.kxindot.goblin.Objects.isNull;
import static com.kxindot.goblin.Objects.newArrayList;
import static com.kxindot.goblin.Objects.newConcurrentHashMap;
import static com.kxindot.goblin.Objects.stringJoin;
import static com.kxindot.goblin.Objects.stringReplace;
import static com.kxindot.goblin.Objects.substringAfterLast;
import static com.kxindot.goblin.Objects.substringBeforeLast;

public class JavaType extends JType {
    /**
     * Built through of(), so each one passes through the shared cache; byte[] counts as primitive
     * because the Class constructor also accepts primitive arrays.
     */
    public final static JavaType Primitive_VOID = JavaType.of(void.class);
    public final static JavaType Primitive_BOOLEAN = JavaType.of(boolean.class);
    public final static JavaType Primitive_CHAR = JavaType.of(char.class);
    public final static JavaType Primitive_SHORT = JavaType.of(short.class);
    public final static JavaType Primitive_INT = JavaType.of(int.class);
    public final static JavaType Primitive_FLOAT = JavaType.of(float.class);
    public final static JavaType Primitive_LONG = JavaType.of(long.class);
    public final static JavaType Primitive_DOUBLE = JavaType.of(double.class);
    public final static JavaType Primitive_BYTE_ARRAY = JavaType.of(byte[].class);

    public final static JavaType VOID = JavaType.of(Void.class);
    public final static JavaType BOOLEAN = JavaType.of(Boolean.class);
    public final static JavaType CHARACTAR = JavaType.of(Character.class);
    public final static JavaType SHORT = JavaType.of(Short.class);
    public final static JavaType INTEGER = JavaType.of(Integer.class);
    public final static JavaType LONG = JavaType.of(Long.class);
    public final static JavaType FLOAT = JavaType.of(Float.class);
    public final static JavaType DOUBLE = JavaType.of(Double.class);
    public final static JavaType BIG_DECIMAL = JavaType.of(BigDecimal.class);
    public final static JavaType STRING = JavaType.of(String.class);
    public final static JavaType DATE = JavaType.of(Date.class);

    public final static JavaType LOCAL_TIME = JavaType.of(LocalTime.class);
    public final static JavaType LOCAL_DATE = JavaType.of(LocalDate.class);
    public final static JavaType LOCAL_DATE_TIME = JavaType.of(LocalDateTime.class);
    public final static JavaType ZONED_DATE_TIME = JavaType.of(ZonedDateTime.class);

    public final static JavaType OBJECT = JavaType.of(Object.class);
    public final static JavaType CLASS = JavaType.of(Class.class);

    public final static JavaType MAP = JavaType.of(Map.class);
    public final static JavaType HASH_MAP = JavaType.of(HashMap.class);

    public final static JavaType LIST = JavaType.of(List.class);
    public final static JavaType ARRAY_LIST = JavaType.of(ArrayList.class);

    public final static JavaType SET = JavaType.of(Set.class);
    public final static JavaType HASH_SET = JavaType.of(HashSet.class);

    /**
     * Right-hand side used by getClassExpression, giving the left.right layout of
     * JavaInvokeExpression with class on the right.
     */
    private final static JavaReference REF_CLS = new JavaReference("class");
    /**
     * Declared after the constants, so its initializer runs after their of() calls and replaces
     * the map that getCache created for them.
     */
    private static Map<String, JavaType> cache = newConcurrentHashMap();

    /**
     * Stays null for primitive types and for single-segment names given to the string
     * constructors.
     */
    private String pkg;
    /**
     * Sole value compared by equals and hashCode, and the key under which cache() stores an
     * instance.
     */
    private String fullName;
    private boolean primitive;
    private boolean javaLangType;
    private boolean generic;
    private boolean array;
    /**
     * Allocated lazily by addGenericType; stays null until the first argument is added or
     * setGenericTypes receives a non-empty list.
     */
    private List<JType> genericTypes;
    /**
     * Defaults to false; it is only stored here and exposed through isUseFullyQualifiedName.
     */
    private boolean useFullyQualifiedName;

    /**
     * Looks up by Class.getName and on a miss builds a new instance and stores it under its
     * getFullName. The result is shared, so changing it affects every holder of the same cached
     * type.
     */
    public static JavaType of(Class<?> cls) {
        JavaType type = JavaType.getCache(cls.getName());
        if (isNull(type)) {
            type = new JavaType(cls);
            JavaType.cache(type);
        }
        return type;
    }

    public static JavaType create(Class<?> cls) {
        return new JavaType(cls);
    }

    /**
     * The outer type is always new, but each Class argument goes through of(), so the generic
     * arguments are cached instances; for example create(List.class, String.class) yields a fresh
     * List type holding the cached String type.
     */
    public static JavaType create(Class<?> cls, Class<?>... genericTypes) {
        JavaType type = new JavaType(cls);
        if (isNotEmpty(genericTypes)) {
            Arrays.stream(genericTypes)
                    .map(JavaType::of)
                    .forEach(type::addGenericType);
        }
        return type;
    }

    /**
     * JType arguments are added as given, without copying.
     */
    public static JavaType create(Class<?> cls, JType... genericTypes) {
        JavaType type = new JavaType(cls);
        if (isNotEmpty(genericTypes)) {
            Arrays.stream(genericTypes)
                    .forEach(type::addGenericType);
        }
        return type;
    }

    public static JavaType create(String fullName) {
        return new JavaType(fullName);
    }

    public static JavaType create(String packageName, String className) {
        return new JavaType(packageName, className);
    }

    public static JavaType create(String fullName, boolean array) {
        return new JavaType(fullName, array);
    }

    public static JavaType create(String packageName, String className, boolean array) {
        return new JavaType(packageName, className, array);
    }

    /**
     * Creates the map lazily because the constants above call of() before the cache field's
     * initializer has run; a null name returns null without touching the map.
     */
    private static JavaType getCache(String name) {
        if (JavaType.cache == null) {
            JavaType.cache = newConcurrentHashMap();
        }
        return isNull(name) ? null : JavaType.cache.get(name);
    }

    private static void cache(JavaType type) {
        JavaType.cache.put(type.getFullName(), type);
    }

    /**
     * A blank package yields the bare class name; for example ("com.a", "Foo") gives com.a.Foo and
     * ("", "Foo") gives Foo.
     */
    private static String getFullName(String packageName, String className) {
        return isBlank(packageName) ? className : stringJoin(packageName, ".", className);
    }

    protected JavaType() {
    }

    protected JavaType(Class<?> cls) {
        this.name = cls.getSimpleName();
        this.primitive = Classes.isPrimitive(cls) || Classes.isPrimitiveArray(cls);
        this.fullName = cls.getName();
        // 内部类处理
        if (cls.isMemberClass()) {
            // Converts nested names from the Class.getName form, so java.util.Map$Entry becomes
            // java.util.Map.Entry.
            this.fullName = stringReplace(this.fullName, "$", ".");
        }
        // Only non-primitive classes get a package, the java.lang flag and type-parameter
        // detection; primitives keep pkg null and both flags false.
        if (!this.primitive) {
            this.pkg = cls.getPackage().getName();
            this.javaLangType = JavaType.isJavaLang(cls);
            this.generic = isNotEmpty(cls.getTypeParameters());
        }
        // Any Map, List or Set subtype is marked generic even when it declares no type parameters
        // of its own.
        if (Map.class.isAssignableFrom(cls) || List.class.isAssignableFrom(cls) || Set.class.isAssignableFrom(cls)) {
            this.generic = true;
        }
    }

    /**
     * Splits at the last dot, so com.a.Foo gives pkg com.a and name Foo; without a dot the whole
     * string is the name and pkg stays null. The primitive, generic and array flags stay false.
     */
    protected JavaType(String fullName) {
        this.name = fullName;
        if (fullName.contains(".")) {
            this.pkg = fullName.substring(0, fullName.lastIndexOf("."));
            this.name = fullName.substring(fullName.lastIndexOf(".") + 1, fullName.length());
        }
        this.fullName = fullName;
        this.javaLangType = JavaType.isJavaLang(this.fullName);
    }

    protected JavaType(String pkg, String name) {
        this.pkg = pkg;
        this.name = name;
        this.fullName = JavaType.getFullName(pkg, name);
        this.javaLangType = JavaType.isJavaLang(this.fullName);
    }

    /**
     * Same split as the single-string constructor, plus the array flag supplied by the caller.
     */
    protected JavaType(String fullName, boolean array) {
        this.name = fullName;
        if (fullName.contains(".")) {
            this.pkg = fullName.substring(0, fullName.lastIndexOf("."));
            this.name = fullName.substring(fullName.lastIndexOf(".") + 1, fullName.length());
        }
        this.fullName = fullName;
        this.javaLangType = JavaType.isJavaLang(this.fullName);
        this.array = array;
    }

    protected JavaType(String pkg, String name, boolean array) {
        this.pkg = pkg;
        this.name = name;
        this.fullName = JavaType.getFullName(pkg, name);
        this.javaLangType = JavaType.isJavaLang(this.fullName);
        this.array = array;
    }

    public boolean isPrimitive() {
        return primitive;
    }

    public boolean isJavaLangType() {
        return javaLangType;
    }

    public boolean isGenericType() {
        return generic;
    }

    /**
     * True for every non-primitive type outside java.lang; types built from strings are never
     * marked primitive, so they need an import unless the java.lang test matched.
     */
    public boolean needImport() {
        return !primitive && !javaLangType;
    }

    public boolean isArray() {
        return array;
    }

    public String getPkg() {
        return pkg;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public List<JType> getGenericTypes() {
        return genericTypes;
    }

    /**
     * Builds a fresh invoke expression whose left is a new type reference and whose right is the
     * shared class reference.
     */
    public JavaExpression getClassExpression() {
        return new JavaInvokeExpression(getReference(), REF_CLS);
    }

    public JavaTypeReference getReference() {
        return new JavaTypeReference(this);
    }

    /**
     * Appends the argument and marks the type generic; the list starts with capacity 2 and
     * duplicates are kept.
     */
    public void addGenericType(JType genericType) {
        if (isNull(genericTypes)) {
            this.genericTypes = newArrayList(2);
        }
        genericTypes.add(genericType);
        this.generic = true;
    }

    /**
     * A null or empty list is ignored, which keeps any earlier arguments and the current generic
     * flag.
     */
    public void setGenericTypes(List<JType> genericTypes) {
        if (isNotEmpty(genericTypes)) {
            this.genericTypes = genericTypes;
            this.generic = true;
        }
    }

    /**
     * Wraps the expression in a cast to this type; the expression itself is left unchanged.
     */
    public JavaExpression cast(JavaExpression expression) {
        return new JavaCastExpression(this, expression);
    }

    @Override
    public int hashCode() {
        // Matches equals, which also looks only at fullName; generic arguments take no part, so
        // List<String> and List<Integer> compare equal here.
        return fullName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Subclasses such as JavaTypeWrapper also pass this check.
        if (obj == null || !JavaType.class.isInstance(obj)) {
            return false;
        }
        return isEqual(this.fullName, ((JavaType) obj).fullName);
    }

    @Override
    public JavaType clone() {
        // Non-empty argument lists are rebuilt from each element's clone and set on the copy; an
        // empty list is ignored by setGenericTypes.
        JavaType type = (JavaType) super.clone();
        if (isNotNull(genericTypes)) {
            List<JType> list = genericTypes.stream().map(e -> e.clone()).collect(Collectors.toList());
            type.setGenericTypes(list);
        }
        return type;
    }

    /**
     * Unlike equals, compares the toString output of both objects instead of fullName alone.
     */
    public boolean equalsStrict(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !JavaType.class.isInstance(obj)) {
            return false;
        }
        return isEqual(this.toString(), obj.toString());
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }

    public void setUseFullyQualifiedName() {
        this.useFullyQualifiedName = true;
    }

    public void setUseFullyQualifiedName(boolean useFullyQualifiedName) {
        this.useFullyQualifiedName = useFullyQualifiedName;
    }

    public boolean isUseFullyQualifiedName() {
        return useFullyQualifiedName;
    }

    public static boolean isJavaLang(Class<?> cls) {
        // Arrays are judged by their component type, recursing through each dimension; null gives
        // false.
        return cls == null ? false : cls.isArray() ? isJavaLang(cls.getComponentType()) : isJavaLang(cls.getName(), false);
    }

    public static boolean isJavaLang(String className) {
        return isJavaLang(className, false);
    }

    /**
     * Handles three name shapes: array descriptors, dotted names and bare names. For example,
     * [Ljava.lang.String; continues with the text after L, which is java.lang.String;, and that
     * passes the java.lang test, while java.lang.reflect.Method fails the exact package test.
     */
    private static boolean isJavaLang(String className, boolean check) {
        if (isBlank(className)) {
            return false;
        }
        if (className.startsWith("[")) {
            int index = className.lastIndexOf("[");
            if (index < className.length()) {
                char c = className.charAt(++index);
                if (c == 'L' && index < className.length()) {
                    return isJavaLang(className.substring(index + 1));
                }
            }
        }
        if (className.startsWith("java.lang")) {
            // The prefix alone is not enough: the package must be exactly java.lang, which rejects
            // subpackages and names such as java.language.X.
            if (!isEqual(substringBeforeLast(className, "."), "java.lang")) {
                return false;
            }
            // With check set, the class must also be found through Classes.exists; otherwise the
            // name alone decides.
            if (check) {
                return Classes.exists(className);
            } else {
                return true;
            }
        }
        // A bare name such as String is tried as java.lang.String through Classes.exists; any
        // other dotted name is outside java.lang.
        if (!className.contains(".")) {
            return Classes.exists(String.join(".", "java.lang", className));
        } else {
            return false;
        }
    }

    /**
     * Returns the text after the last dot, so a.b.C gives C; a name without a dot is returned
     * unchanged. The name must not be null.
     */
    public static String getClassName(String name) {
        return !name.contains(".") ? name : substringAfterLast(name, ".");
    }

    /**
     * Returns the text before the last dot, or null when the name has no dot.
     */
    public static String getPackageName(String name) {
        return !name.contains(".") ? null : substringBeforeLast(name, ".");
    }
}
