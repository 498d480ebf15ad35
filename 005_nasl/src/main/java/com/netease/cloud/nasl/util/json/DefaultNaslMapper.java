/*
 * Builds a Jackson ObjectMapper tuned to the NASL AST classes found under the concept package. At
 * construction it scans that package and sorts the loaded classes into enums, concept interfaces
 * and the concrete classes that implement each concept. It then registers modifiers that swap in
 * NASL node and enum (de)serializers. Reading any BaseNode type goes through a
 * NaslNodeDeserializer, whose type deserializer uses the "concept" property to pick the concrete
 * class. The toAST methods keep an optional processor in a per-thread slot for one read, and the
 * node deserializers read it back through getProcessor, toJsonPath, toIdentifier and toNamespace.
 */
package com.netease.cloud.nasl.util.json;

import static com.netease.cloud.nasl.util.json.NaslConstant.CONCEPT;
import static com.netease.cloud.nasl.util.json.NaslConstant.CONCEPT_PACKAGE_NAME;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.jsontype.impl.AsPropertyTypeDeserializer;
import com.fasterxml.jackson.databind.jsontype.impl.TypeNameIdResolver;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;
import com.fasterxml.jackson.databind.ser.std.BeanSerializerBase;
import com.kxindot.goblin.Classes;
import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Resources;
import com.netease.cloud.nasl.ast.BaseNode;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 默认的NaslMapper的实现
 */
public class DefaultNaslMapper implements NaslMapper, NaslNodeParser {

	/**
	 * NaslMapper在初始化加载AST节点元信息后，生成的ObjectMapper实例
	 */
	protected ObjectMapper mapper;

	/**
	 * NASL-AST中的枚举类
	 */
	protected Collection<Class<?>> enums;

	/**
	 * NaslMapper初始化时加载的BaseNode概念
	 */
	protected NaslConcept baseConcept;

	/**
	 * NaslMapper初始化时加载除BaseNode概念外的其他概念
	 */
	protected Collection<NaslConcept> concepts;

	/**
	 * 默认构造
	 */
	public DefaultNaslMapper() {
		this(null);
	}

	/**
	 * 使用特定的ClassLoader<br>
	 * 主要用于加载NASL-AST中的类型
	 * 
	 * @param classLoader 类加载器实例
	 */
	public DefaultNaslMapper(ClassLoader classLoader) {
		// All setup, including the package scan, runs here, so the mapper is ready once
		// constructed. Because defineMapper is overridable and called from the constructor, an
		// override runs before any subclass field initializers.
		mapper = defineMapper(classLoader);
	}

	@Override
	public <T extends BaseNode> T toAST(CharSequence source, Class<T> targetType, NaslNodeProcessor processor) {
		// The CharSequence becomes a String to match readValue(String, Class). wrap turns
		// readValue's checked exceptions into LambdaRuntimeException so it fits BiFunction; the
		// private toAST unwraps it again.
		return toAST(source.toString(), targetType, processor, ThrowableBiFunction.wrap(mapper::readValue));
	}

	@Override
	public <T extends BaseNode> T toAST(InputStream source, Class<T> targetType, NaslNodeProcessor processor) {
		return toAST(source, targetType, processor, ThrowableBiFunction.wrap(mapper::readValue));
	}

	@Override
	public <T extends BaseNode> T toAST(Reader source, Class<T> targetType, NaslNodeProcessor processor) {
		return toAST(source, targetType, processor, ThrowableBiFunction.wrap(mapper::readValue));
	}

	@Override
	public <T extends BaseNode> List<T> toAST(CharSequence source, TypeReference<List<T>> targetType, NaslNodeProcessor processor) {
		// The list element type still resolves through the modified node deserializers, so each
		// array element is typed by its own concept property.
		return toAST(source.toString(), targetType, processor, ThrowableBiFunction.wrap(mapper::readValue));
	}

	@Override
	public <T extends BaseNode> List<T> toAST(InputStream source, TypeReference<List<T>> targetType, NaslNodeProcessor processor) {
		return toAST(source, targetType, processor, ThrowableBiFunction.wrap(mapper::readValue));
	}

	@Override
	public <T extends BaseNode> List<T> toAST(Reader source, TypeReference<List<T>> targetType, NaslNodeProcessor processor) {
		return toAST(source, targetType, processor, ThrowableBiFunction.wrap(mapper::readValue));
	}

	/**
	 * A null source or target type fails with NullPointerException before any reading. With a null
	 * processor, the slot is neither set nor cleared, so a processor placed earlier by
	 * setProcessor on this thread is used.
	 */
	private <IN, T, R> R toAST(IN source, T targetType, NaslNodeProcessor processor, BiFunction<IN, T, R> deserializer) {
		if (source == null || targetType == null)
			throw new NullPointerException();
		if (processor != null)
			processors.set(processor);
		try {
			return deserializer.apply(source, targetType);
		} catch (Throwable e) {
			// Any failure, including Jackson's own exceptions, ends as NaslDeserializeException.
			// The LambdaRuntimeException wrapper from wrap is peeled off, so the cause is the
			// exception readValue actually threw.
			Throwable $e = e;
			if ($e instanceof LambdaRuntimeException)
				$e = $e.getCause();
			throw new NaslDeserializeException("NASL反序列化失败!", $e);
		} finally {
			// Clearing in finally keeps a processor from carrying over to later reads on the same
			// thread, even when reading fails.
			if (processor != null)
				processors.remove();
		}
	}

	@Override
	public <T extends BaseNode> String toJson(T ast) {
		try {
			// Node classes go through NaslNodeSerializer, which the serializer modifier installs;
			// any JsonProcessingException keeps its message inside NaslSerializeException.
			return mapper.writeValueAsString(ast);
		} catch (JsonProcessingException e) {
			throw new NaslSerializeException(e.getMessage(), e);
		}
	}

	@Override
	public <T extends BaseNode> String toPrettyJson(T ast) {
		try {
			return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(ast);
		} catch (JsonProcessingException e) {
			throw new NaslSerializeException(e.getMessage(), e);
		}
	}

	/**
	 * 定义ObjectMapper实例
	 * 
	 * @param classLoader 类加载器实例
	 * @return JSON解析器ObjectMapper实例
	 */
	protected ObjectMapper defineMapper(ClassLoader classLoader) {
		// loadMetadata must run first, because the modifiers registered below read enums, concepts
		// and baseConcept whenever Jackson builds a (de)serializer for a type.
		loadMetadata(classLoader);
		ObjectMapper mapper = new ObjectMapper();
		SimpleModule module = defineModule();
		mapper.registerModule(module);
		// JSON fields without a matching bean property are skipped instead of failing the read.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return mapper;
	}

	/**
	 * 定义模块实例
	 * 
	 * @return 模块实例
	 */
	protected SimpleModule defineModule() {
		SimpleModule module = new SimpleModule();
		module.setSerializerModifier(defineSerializerModifier());
		module.setDeserializerModifier(defineDeserializerModifier());
		return module;
	}

	/**
	 * 定义序列化器修饰
	 * 
	 * @return 序列化器修饰实例
	 */
	protected BeanSerializerModifier defineSerializerModifier() {
		// The anonymous modifiers only forward to the protected methods, so a subclass can change
		// the behaviour by overriding those methods.
		return new BeanSerializerModifier() {

			@Override
			public JsonSerializer<?> modifySerializer(SerializationConfig config, BeanDescription beanDesc, JsonSerializer<?> serializer) {
				return DefaultNaslMapper.this.modifySerializer(config, beanDesc, serializer);
			}

			@Override
			public JsonSerializer<?> modifyEnumSerializer(SerializationConfig config, JavaType valueType, BeanDescription beanDesc, JsonSerializer<?> serializer) {
				return DefaultNaslMapper.this.modifyEnumSerializer(config, valueType, beanDesc, serializer);
			}
		};
	}

	/**
	 * 定义反序列化器修饰
	 * 
	 * @return 反序列化器修饰实例
	 */
	protected BeanDeserializerModifier defineDeserializerModifier() {
		return new BeanDeserializerModifier() {

			@Override
			public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
				return DefaultNaslMapper.this.modifyDeserializer(config, beanDesc, deserializer);
			}

			@Override
			public JsonDeserializer<?> modifyEnumDeserializer(DeserializationConfig config, JavaType type, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
				return DefaultNaslMapper.this.modifyEnumDeserializer(config, type, beanDesc, deserializer);
			}
		};
	}

	/**
	 * 修饰序列化器
	 * 
	 * @param config 序列化配置实例
	 * @param beanDesc Bean描述实例
	 * @param serializer 原序列化器
	 * @return 修饰后的序列化器
	 */
	protected JsonSerializer<?> modifySerializer(SerializationConfig config, BeanDescription beanDesc, JsonSerializer<?> serializer) {
		Class<?> beanClass = beanDesc.getBeanClass();
		// Only BaseNode types get their bean serializer wrapped; every other type keeps Jackson's
		// serializer unchanged.
		return BaseNode.class.isAssignableFrom(beanClass) ? new NaslNodeSerializer((BeanSerializerBase) serializer) : serializer;
	}

	/**
	 * 修饰枚举类序列化器
	 * 
	 * @param config 序列化配置实例
	 * @param valueType 值类型
	 * @param beanDesc Bean描述实例
	 * @param serializer 原序列化器
	 * @return 修饰后的序列化器
	 */
	protected JsonSerializer<?> modifyEnumSerializer(SerializationConfig config, JavaType valueType, BeanDescription beanDesc, JsonSerializer<?> serializer) {
		@SuppressWarnings("unchecked")
		Class<Enum<?>> enumClass = (Class<Enum<?>>) beanDesc.getBeanClass();
		// Only enums found in the AST package get the NASL enum serializer; other enums keep
		// Jackson's default handling.
		if (enums.contains(enumClass))
			return new NaslNodeEnumSerializer<>(enumClass);
		return serializer;
	}

	/**
	 * 修饰反序列化器
	 * 
	 * @param config 反序列化配置实例
	 * @param beanDesc Bean描述实例
	 * @param deserializer 原反序列化器
	 * @return 修饰后的反序列化器
	 */
	protected JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
		Class<?> beanClass = beanDesc.getBeanClass();
		// The instanceof test stops an already wrapped deserializer from being wrapped a second
		// time.
		if (!(deserializer instanceof NaslNodeDeserializer) && BaseNode.class.isAssignableFrom(beanClass)) {
			// Only an exact match against a concept interface counts. For example, a property
			// declared as concept interface Foo is limited to Foo's concretes.
			NaslConcept concept = concepts.stream().filter(e -> Objects.isEqual(beanClass, e.getConcept())).findFirst().orElse(null);
			JavaType javaType = beanDesc.getType();
			// A concrete node class, or BaseNode itself, matches no concept. It then falls back to
			// the BaseNode concept and type, so its type id may name any concrete class under
			// BaseNode.
			if (concept == null) {
				concept = baseConcept;
				javaType = config.constructType(baseConcept.getConcept());
			}
			return getConceptDeserializer(concept, javaType, config, deserializer);
		}
		return deserializer;
	}

	/**
	 * 修饰枚举类反序列化器
	 * 
	 * @param config 反序列化配置实例
	 * @param valueType 值类型
	 * @param beanDesc Bean描述实例
	 * @param deserializer 原反序列化器
	 * @return 修饰后的反序列化器
	 */
	protected JsonDeserializer<?> modifyEnumDeserializer(DeserializationConfig config, JavaType valueType, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
		@SuppressWarnings("unchecked")
		Class<Enum<?>> enumClass = (Class<Enum<?>>) beanDesc.getBeanClass();
		// Same restriction as the enum serializer: only AST-package enums use
		// NaslNodeEnumDeserializer.
		if (enums.contains(enumClass))
			return new NaslNodeEnumDeserializer<>(enumClass);
		return deserializer;
	}

	/**
	 * 获取概念反序列化器
	 * 
	 * @param concept 概念实例
	 * @param conceptJavaType 概念Java类型
	 * @param config 反序列化配置实例
	 * @param deserializer 原反序列化器
	 * @return 概念反序列化器实例
	 */
	protected NaslNodeDeserializer getConceptDeserializer(NaslConcept concept, JavaType conceptJavaType, DeserializationConfig config, JsonDeserializer<?> deserializer) {
		// The type id is read from the "concept" property. Passing this as the parser lets the
		// node deserializer reach the thread's processor and the path helpers.
		TypeDeserializer typeDeserializer = getConceptPropertyDeserializer(CONCEPT, concept, conceptJavaType, config);
		return new NaslNodeDeserializer(deserializer, typeDeserializer, this);
	}

	/**
	 * 获取属性类型反序列化器
	 * 
	 * @param propertyName 属性名称
	 * @param concept 概念实例
	 * @param conceptJavaType 概念Java类型
	 * @param config 反序列化配置实例
	 * @return 属性类型反序列化器实例
	 */
	protected TypeDeserializer getConceptPropertyDeserializer(String propertyName, NaslConcept concept, JavaType conceptJavaType, DeserializationConfig config) {
		Collection<NamedType> namedTypes = getConceptConcreteNamedTypes(concept);
		// With forSer false and forDeser true, the resolver builds only the id-to-class map needed
		// for reading.
		TypeNameIdResolver idResolver = TypeNameIdResolver.construct(config, conceptJavaType, namedTypes, false, true);
		// EXISTING_PROPERTY with a visible id leaves the concept field in the object, so the
		// node's own concept property is bound as well.
		return new AsPropertyTypeDeserializer(conceptJavaType, idResolver, propertyName, true, conceptJavaType, JsonTypeInfo.As.EXISTING_PROPERTY);
	}

	/**
	 * 获取概念下具体实现类型映射
	 * 
	 * @param concept 概念实例
	 * @return 概念下具体实现类型映射
	 */
	protected Collection<NamedType> getConceptConcreteNamedTypes(NaslConcept concept) {
		// Each concrete class's type id is its simple name. For example, a class a.b.Foo is
		// selected by "concept":"Foo".
		return concept.getConcretes().stream().map(e -> new NamedType(e, e.getSimpleName())).collect(Collectors.toList());
	}

	/**
	 * 加载NASL-AST元信息
	 * 
	 * @param classLoader 类加载器实例
	 */
	private void loadMetadata(ClassLoader classLoader) {
		Collection<String> classNames = Resources.loadResources(CONCEPT_PACKAGE_NAME, new Resources.JarResourceLoader<String>() {

			@Override
			public boolean fileEntry(URL url, JarFile jar, JarEntry entry, String jarFilePath, String packageName, String fileName, String fileExtension, Collection<String> collector)
					throws Exception {
				// Entries found inside a jar are joined as package, a dot, and file name.
				collector.add(Objects.stringFormat("%s.%s", packageName, fileName));
				return true;
			}

			@Override
			public Collection<String> loadFromFile(URL url, Path file) throws Exception {
				// 去掉末尾的".class"
				return Resources.listFile(file).stream().map(Path::toString).map(Classes::toPackagePattern)
						.map(e -> e.substring(e.indexOf(CONCEPT_PACKAGE_NAME), e.length() - 6)).collect(Collectors.toSet());
			}
		}, classLoader);

		// An empty scan result fails with an error before any class is loaded. Each name is loaded
		// through the given class loader.
		@SuppressWarnings("unchecked")
		List<Class<?>> classes = (List<Class<?>>) Objects.requireNotEmpty(classNames, "未找到NASL-AST节点类信息!").stream().map(c -> Classes.loadClass(c, classLoader))
				.collect(Collectors.toList());

		enums = classes.stream().filter(Class::isEnum).collect(Collectors.toList());

		// Every interface in the package becomes a concept, BaseNode included.
		List<Class<?>> baseClasses = classes.stream().filter(Class::isInterface).collect(Collectors.toList());

		concepts = Objects.newArrayList(baseClasses.size());
		for (Class<?> conceptClass : baseClasses) {
			// Concretes are the non-interface, non-enum classes assignable to the concept. If an
			// interface has none, NaslConcept rejects the empty list and construction fails.
			List<Class<?>> concretes = classes.stream().filter(c -> !(c.isInterface() || c.isEnum() || !conceptClass.isAssignableFrom(c))).collect(Collectors.toList());
			// BaseNode is kept apart as the fallback concept used by modifyDeserializer.
			if (BaseNode.class.equals(conceptClass))
				baseConcept = new NaslConcept(conceptClass, concretes);
			else
				concepts.add(new NaslConcept(conceptClass, concretes));
		}
	}

	@FunctionalInterface
	public static interface ThrowableBiFunction<T, U, R> {

		R apply(T t, U u) throws Throwable;

		/**
		 * Any Throwable, Errors included, is rethrown as LambdaRuntimeException, which the private
		 * toAST recognises and unwraps.
		 */
		static <T, U, R> BiFunction<T, U, R> wrap(ThrowableBiFunction<T, U, R> function) {
			return (t, u) -> {
				try {
					return function.apply(t, u);
				} catch (Throwable e) {
					throw new LambdaRuntimeException(e);
				}
			};
		}
	}

	public static class LambdaRuntimeException extends RuntimeException {

		private static final long serialVersionUID = -5214222310903848149L;

		public LambdaRuntimeException(String message, Throwable cause) {
			super(message, cause);
		}

		public LambdaRuntimeException(Throwable cause) {
			super(cause);
		}
	}

	/**
	 * Matches path segments such as "[name=foo]"; group 2 holds the name.
	 */
	private static Pattern NAME_PATTERN = Pattern.compile("(\\[name=([^\\]]+)\\])");

	/**
	 * Each thread gets its own slot, so concurrent reads on one mapper each see only their own
	 * processor.
	 */
	private ThreadLocal<NaslNodeProcessor> processors = new ThreadLocal<>();

	/**
	 * The cache is keyed by class name and holds only getters that were found; classes without a
	 * name property are introspected again on every call.
	 */
	private Map<String, Method> methods = new ConcurrentHashMap<>();

	@Override
	public NaslNodeProcessor getProcessor() {
		return processors.get();
	}

	@Override
	public void setProcessor(NaslNodeProcessor processor) {
		// A null argument is ignored, leaving any earlier processor in place.
		if (processor != null)
			processors.set(processor);
	}

	@Override
	public void removeProcessor() {
		processors.remove();
	}

	@Override
	public String toNamespace(String identifier) {
		// A blank identifier fails with IllegalArgumentException.
		requireNotBlank(identifier, "identifier不能为空!");
		// Dashes become underscores and the last dotted segment is dropped. For example,
		// "app.logics.foo-bar" gives "app.logics"; an identifier without a dot is returned whole.
		identifier = identifier.replace("-", "_");
		int index = identifier.lastIndexOf(".");
		if (index != -1) {
			identifier = identifier.substring(0, index);
		}
		return identifier;
	}

	@Override
	public String toIdentifier(String jsonPath) {
		String identifier = requireNotBlank(jsonPath, "jsonPath不能为空!");
		// Each "[name=X]" segment is rewritten as ".X", but only if the first match has a
		// non-blank name.
		Matcher matcher = NAME_PATTERN.matcher(jsonPath);
		if (matcher.find()) {
			String group = matcher.group(2);
			if (isNotBlank(group)) {
				identifier = matcher.replaceAll(".$2");
			}
		}
		// Worked example: "app.dependencies[name=lib].logics[3]" becomes
		// "app.dependencies.lib.logics[3]", then has its prefix replaced to give
		// "extensions.lib.logics[3]".
		if (identifier.startsWith("app.interfaceDependencies")) {
			return "apis" + identifier.substring("app.interfaceDependencies".length());
		} else if (identifier.startsWith("app.dependencies")) {
			return "extensions" + identifier.substring("app.dependencies".length());
		}
		return identifier;
	}

	@Override
	public String toJsonPath(BaseNode node, JsonParser jsonParser) {
		// Unlike the other helpers, this one signals a null argument with NullPointerException.
		if (node == null || jsonParser == null)
			throw new NullPointerException("node == null or parser == null");
		JsonStreamContext context = jsonParser.getParsingContext(); // 上下文
		String jsonPath = getJsonPath(context); // json路径
		String name = getNodeName(node); // 名称
		if (context.inArray()) { // 如果在数组中
			// A node that is an array element gets "[name=X]" when it has a non-blank name,
			// otherwise its index. For example, a node named foo at index 2 of path "app.logics"
			// gives "app.logics[name=foo]".
			jsonPath = (name == null || "".equals(name.trim())) ? String.format("%s[%s]", jsonPath, context.getCurrentIndex()) : String.format("%s[name=%s]", jsonPath, name);
		}
		return jsonPath;
	}

	@Override
	public String getNodeName(BaseNode node) {
		requireNotNull(node, "node不能等于null!");
		String name = null;
		Method method = null;
		try {
			// An introspection failure is reported as NaslDeserializeException, since this runs
			// during reading.
			method = findMethod(node.getClass());
		} catch (IntrospectionException e) {
			throw new NaslDeserializeException(e.getMessage(), e);
		}
		if (method != null) {
			try {
				Object nameObj = method.invoke(node);
				// A non-String name is turned into text with toString; a class without a name
				// getter yields null.
				if (null != nameObj && nameObj instanceof String) {
					name = (String) nameObj;
				} else if (null != nameObj) {
					name = nameObj.toString();
				}
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				throw new NaslDeserializeException("获取NASL节点name失败!", e);
			}
		}
		return name;
	}

	protected boolean isBlank(String cs) {
		// Whitespace-only text counts as blank.
		return (cs == null) || "".equals(cs.trim());
	}

	protected boolean isNotBlank(String cs) {
		return !isBlank(cs);
	}

	protected final <T> T requireNotNull(T obj, String message) throws IllegalArgumentException {
		if (obj == null) {
			throw new IllegalArgumentException(message);
		}
		return obj;
	}

	protected final String requireNotBlank(String str, String message) throws IllegalArgumentException {
		if (isBlank(str)) {
			throw new IllegalArgumentException(message);
		}
		return str;
	}

	private String getJsonPath(JsonStreamContext context) {
		// The root context ends the recursion as "app", so every path starts there.
		if (context.inRoot()) {
			return "app";
		}
		String jsonPath = "";
		JsonStreamContext parent;
		String currentName = context.getCurrentName();
		// Each level adds ".field" when it has a current field name.
		if (isNotBlank(currentName)) {
			jsonPath = String.format(".%s", currentName);
		}
		parent = context.getParent();
		// When the parent is an array, this level is prefixed with "[name=X]" for a named node, or
		// otherwise "[index]". For example, an unnamed node at index 2 under field body gives
		// "[2].body", which is then appended to the parent's path.
		if ((null != parent) && parent.inArray()) {
			BaseNode node = null;
			Object currValue = context.getCurrentValue();
			int pIndex = parent.getCurrentIndex();
			if (currValue instanceof BaseNode) {
				node = (BaseNode) currValue;
				String name = getNodeName(node);
				jsonPath = isBlank(name) ? String.format("[%s]%s", pIndex, jsonPath) : String.format("[name=%s]%s", name, jsonPath);
			} else {
				jsonPath = String.format("[%s]%s", pIndex, jsonPath);
			}
		}
		return getJsonPath(parent) + jsonPath;
	}

	private Method findMethod(Class<?> cls) throws IntrospectionException {
		String className = cls.getName();
		// A cached getter is returned without introspection.
		if (methods.containsKey(className)) {
			return methods.get(className);
		}
		Method method = null;
		// The getter is the read method of the bean property called "name", as found by java.beans
		// introspection.
		BeanInfo bi = Introspector.getBeanInfo(cls);
		PropertyDescriptor[] pd = bi.getPropertyDescriptors();
		for (PropertyDescriptor p : pd) {
			if (NAME.equals(p.getName())) {
				method = p.getReadMethod();
				break;
			}
		}
		if (method != null) {
			methods.put(className, method);
		}
		return method;
	}

	/**
	 * Bean property whose getter supplies a node's name for paths and identifiers.
	 */
	private static final String NAME = "name";
}
