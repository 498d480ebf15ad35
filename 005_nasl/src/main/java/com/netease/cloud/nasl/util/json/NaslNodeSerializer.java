/*
 * Serializes AST node beans as JSON objects whose first field, "concept", holds the runtime
 * class's simple name, followed by the bean's usual properties. It wraps a BeanSerializerBase
 * built by Jackson and copies that serializer's property writers through the super constructors.
 * The object-id, ignoral and filter factories return new NaslNodeSerializer instances, so those
 * variants keep the concept field. The unwrapping and array variants are Jackson's own classes and
 * do not write it.
 */
package com.netease.cloud.nasl.util.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.impl.BeanAsArraySerializer;
import com.fasterxml.jackson.databind.ser.impl.ObjectIdWriter;
import com.fasterxml.jackson.databind.ser.impl.UnwrappingBeanSerializer;
import com.fasterxml.jackson.databind.ser.std.BeanSerializerBase;
import com.fasterxml.jackson.databind.util.NameTransformer;

import java.io.IOException;
import java.util.Set;

public class NaslNodeSerializer extends BeanSerializerBase {

    private static final long serialVersionUID = -1246362919376107144L;

    public NaslNodeSerializer(BeanSerializerBase src) {
        super(src);
    }

    protected NaslNodeSerializer(BeanSerializerBase src, Set<String> toIgnore) {
        super(src, toIgnore);
    }

    protected NaslNodeSerializer(BeanSerializerBase src, ObjectIdWriter objectIdWriter) {
        super(src, objectIdWriter);
    }

    protected NaslNodeSerializer(BeanSerializerBase src, ObjectIdWriter objectIdWriter, Object filterId) {
        super(src, objectIdWriter, filterId);
    }

    @Override
    public void serialize(Object bean, JsonGenerator gen, SerializerProvider provider)
            throws IOException {
        // When object identity is active, the base class's _serializeWithObjectId writes the whole
        // object, including the id, so this path adds no concept field.
        if (_objectIdWriter != null) {
            gen.setCurrentValue(bean);
            _serializeWithObjectId(bean, gen, provider, true);
            return;
        }

        gen.writeStartObject(bean);

        // concept
        if (bean != null) {
            // Written before any property so a reader sees the node type first; for example, an
            // Entity node starts with "concept":"Entity".
            gen.writeStringField("concept", bean.getClass().getSimpleName());
        }

        // When a filter id is set, each property goes through the provider's property filter;
        // otherwise every property writer is emitted.
        if (_propertyFilterId != null) {
            serializeFieldsFiltered(bean, gen, provider);
        } else {
            serializeFields(bean, gen, provider);
        }
        gen.writeEndObject();
    }

    @Override
    public JsonSerializer<Object> unwrappingSerializer(NameTransformer unwrapper) {
        return new UnwrappingBeanSerializer(this, unwrapper);
    }

    /**
     * Fluent factory method for constructing a serializer that uses specified
     * <code>ObjectIdWriter</code> for handling Object Identity.
     */
    @Override
    public BeanSerializerBase withObjectIdWriter(ObjectIdWriter objectIdWriter) {
        // Keeps the current filter id so that adding object identity does not drop filtering.
        return new NaslNodeSerializer(this, objectIdWriter, _propertyFilterId);
    }

    @Override
    protected BeanSerializerBase withIgnorals(Set<String> toIgnore) {
        return new NaslNodeSerializer(this, toIgnore);
    }

    @Override
    protected BeanSerializerBase asArraySerializer() {
        // only plain beans without object ids, any-getter or filter can be written as arrays
        if ((_objectIdWriter == null) && (_anyGetterWriter == null) && (_propertyFilterId == null)) {
            return new BeanAsArraySerializer(this);
        }
        return this;
    }

    @Override
    public BeanSerializerBase withFilterId(Object filterId) {
        // Keeps the current object-id writer so that switching filters does not drop object
        // identity.
        return new NaslNodeSerializer(this, _objectIdWriter, filterId);
    }

    @Override
    public String toString() {
        // Names the handled bean class, for example "NaslNodeSerializer: Entity", which helps when
        // debugging serializer lookup.
        return "NaslNodeSerializer: " + handledType().getSimpleName();
    }

}
