/*
 * Builds a MyBatis resultMap XML fragment for one Java type, collecting column-to-property
 * mappings through chained add calls and rendering them in getSql, which getContent also returns.
 * Add methods lazily create a mutable list, append or insert one definition and return this.
 * Rendering sorts the shared column list in place so id mappings precede result mappings, and may
 * replace a null list with the immutable empty list, which the add methods detect and swap out
 * again. Select elements read the map's id and type when they are built.
 */
package com.netease.cloud.nasl.source.framework.mybatis.element;

import com.netease.cloud.nasl.source.framework.mybatis.expression.MybatisSqlExpression;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MybatisResultMap extends MybatisSqlExpression implements MybatisElement {
    /**
     * Value of the id attribute; select elements copy it when constructed, so a later setId does
     * not reach selects already built.
     */
    private String id;
    private JavaType type;
    /**
     * Stays null until a column is added when built by the two shorter constructors; getSql may
     * set it to the shared immutable empty list.
     */
    private List<MybatisColumnDefinition> columns;

    /**
     * Keeps the caller's list itself, so later adds and the in-place sort in getSql modify that
     * same list.
     */
    public MybatisResultMap(String id, JavaType type, List<MybatisColumnDefinition> columns) {
        this.id = id;
        this.type = type;
        this.columns = columns;
    }

    public MybatisResultMap(String id, JavaType type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Derives the id from type.getName(), so type must not be null.
     */
    public MybatisResultMap(JavaType type) {
        this.id = type.getName();
        this.type = type;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JavaType getType() {
        return type;
    }

    public List<MybatisColumnDefinition> getColumns() {
        return columns;
    }

    /**
     * One mapping line of the map: isId picks the id or result tag, while jdbcType and handler
     * become optional attributes.
     */
    public static class MybatisColumnDefinition {
        private Boolean isId;
        private String column;
        private JavaType jdbcType;
        private String property;
        private String handler;

        /**
         * Returns the id flag, not a map identifier; a null flag breaks the id-first sort in
         * getSql because its comparator unboxes the value.
         */
        public Boolean getId() {
            return isId;
        }

        public void setId(Boolean id) {
            isId = id;
        }

        public String getColumn() {
            return column;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public JavaType getJdbcType() {
            return jdbcType;
        }

        public void setJdbcType(JavaType jdbcType) {
            this.jdbcType = jdbcType;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getHandler() {
            return handler;
        }

        public void setHandler(String handler) {
            this.handler = handler;
        }
    }

    @Override
    public String getContent() {
        return this.getSql();
    }

    public MybatisResultMap addColumn(String column, String property, JavaType jdbcType, String handler) {
        // The identity check catches the immutable list that getSql stores for an empty map, since
        // Collections.emptyList returns Collections.EMPTY_LIST; adding to it would throw
        // UnsupportedOperationException.
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = new ArrayList<>();
        }

        MybatisColumnDefinition mybatisCloumnDefinition = new MybatisColumnDefinition();
        mybatisCloumnDefinition.column = column;
        mybatisCloumnDefinition.jdbcType = jdbcType;
        mybatisCloumnDefinition.property = property;
        // Every add method sets the flag explicitly, which keeps the unboxing comparator in getSql
        // from failing.
        mybatisCloumnDefinition.isId = false;
        mybatisCloumnDefinition.handler = handler;
        this.columns.add(mybatisCloumnDefinition);
        return this;
    }

    /**
     * Inserts at index when it lies inside the list and appends otherwise: with three columns,
     * index 1 shifts the old entries 1 and 2 to 2 and 3, while index 5 lands at position 3. A
     * negative index reaches List.add(int, E) and throws IndexOutOfBoundsException.
     */
    public MybatisResultMap addColumn(String column, String property, JavaType jdbcType, String handler, int index) {
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = new ArrayList<>();
        }

        MybatisColumnDefinition mybatisCloumnDefinition = new MybatisColumnDefinition();
        mybatisCloumnDefinition.column = column;
        mybatisCloumnDefinition.jdbcType = jdbcType;
        mybatisCloumnDefinition.property = property;
        mybatisCloumnDefinition.isId = false;
        mybatisCloumnDefinition.handler = handler;

        if (this.columns.size() <= index) {
            this.columns.add(mybatisCloumnDefinition);
        } else {
            this.columns.add(index, mybatisCloumnDefinition);
        }

        return this;
    }

    /**
     * Leaves handler null, so no typeHandler attribute is written for this mapping.
     */
    public MybatisResultMap addColumn(String column, String property, JavaType jdbcType) {
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = new ArrayList<>();
        }

        MybatisColumnDefinition mybatisCloumnDefinition = new MybatisColumnDefinition();
        mybatisCloumnDefinition.column = column;
        mybatisCloumnDefinition.jdbcType = jdbcType;
        mybatisCloumnDefinition.property = property;
        mybatisCloumnDefinition.isId = false;
        this.columns.add(mybatisCloumnDefinition);
        return this;
    }

    public MybatisResultMap addColumn(String column, String property, JavaType jdbcType, int index) {
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = new ArrayList<>();
        }

        MybatisColumnDefinition mybatisCloumnDefinition = new MybatisColumnDefinition();
        mybatisCloumnDefinition.column = column;
        mybatisCloumnDefinition.jdbcType = jdbcType;
        mybatisCloumnDefinition.property = property;
        mybatisCloumnDefinition.isId = false;
        if (this.columns.size() <= index) {
            this.columns.add(mybatisCloumnDefinition);
        } else {
            this.columns.add(index, mybatisCloumnDefinition);
        }

        return this;
    }

    /**
     * Leaves jdbcType null, so the rendered tag carries no jdbcType attribute.
     */
    public MybatisResultMap addColumn(String column, String property, String handler) {
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = new ArrayList<>();
        }

        MybatisColumnDefinition mybatisCloumnDefinition = new MybatisColumnDefinition();
        mybatisCloumnDefinition.column = column;
        mybatisCloumnDefinition.property = property;
        mybatisCloumnDefinition.isId = false;
        mybatisCloumnDefinition.handler = handler;
        this.columns.add(mybatisCloumnDefinition);
        return this;
    }

    public MybatisResultMap addColumn(String column, String property, String handler, int index) {
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = new ArrayList<>();
        }

        MybatisColumnDefinition mybatisCloumnDefinition = new MybatisColumnDefinition();
        mybatisCloumnDefinition.column = column;
        mybatisCloumnDefinition.property = property;
        mybatisCloumnDefinition.isId = false;
        mybatisCloumnDefinition.handler = handler;

        if (this.columns.size() <= index) {
            this.columns.add(mybatisCloumnDefinition);
        } else {
            this.columns.add(index, mybatisCloumnDefinition);
        }

        return this;
    }

    public MybatisResultMap addColumn(String column, String property) {
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = new ArrayList<>();
        }

        MybatisColumnDefinition mybatisCloumnDefinition = new MybatisColumnDefinition();
        mybatisCloumnDefinition.column = column;
        mybatisCloumnDefinition.property = property;
        mybatisCloumnDefinition.isId = false;
        this.columns.add(mybatisCloumnDefinition);
        return this;
    }

    public MybatisResultMap addColumn(String column, String property, int index) {
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = new ArrayList<>();
        }

        MybatisColumnDefinition mybatisCloumnDefinition = new MybatisColumnDefinition();
        mybatisCloumnDefinition.column = column;
        mybatisCloumnDefinition.property = property;
        mybatisCloumnDefinition.isId = false;
        if (this.columns.size() <= index) {
            this.columns.add(mybatisCloumnDefinition);
        } else {
            this.columns.add(index, mybatisCloumnDefinition);
        }

        return this;
    }

    /**
     * Marks the mapping as an id, so getSql renders it as an id tag ahead of every result tag,
     * wherever it was added.
     */
    public MybatisResultMap addId(String column, String property, JavaType jdbcType) {
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = new ArrayList<>();
        }

        MybatisColumnDefinition mybatisCloumnDefinition = new MybatisColumnDefinition();
        mybatisCloumnDefinition.column = column;
        mybatisCloumnDefinition.jdbcType = jdbcType;
        mybatisCloumnDefinition.property = property;
        mybatisCloumnDefinition.isId = true;
        this.columns.add(mybatisCloumnDefinition);

        return this;
    }

    public MybatisResultMap addId(String column, String property) {
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = new ArrayList<>();
        }

        MybatisColumnDefinition mybatisCloumnDefinition = new MybatisColumnDefinition();
        mybatisCloumnDefinition.column = column;
        mybatisCloumnDefinition.property = property;
        mybatisCloumnDefinition.isId = true;
        this.columns.add(mybatisCloumnDefinition);

        return this;
    }

    /**
     * Throws NullPointerException if no column was ever added or passed in. The order survives
     * only within each group: the id-first sort in getSql is stable, so it keeps this order among
     * ids and among results.
     */
    public void sortColumns(Comparator<MybatisColumnDefinition> comparator) {
        this.columns.sort(comparator);
    }

    @Override
    public String getSql() {
        StringBuilder sqlBuilder = new StringBuilder();
        // type must be non-null; its full name fills the type attribute.
        sqlBuilder.append("<resultMap id=\"" + this.id + "\" type=\"" + this.type.getFullName() + "\">\n");

        // Substitutes the immutable empty list so the sort and loop below run over no elements;
        // any later add replaces it.
        if (null == this.columns || this.columns == Collections.EMPTY_LIST) {
            this.columns = Collections.emptyList();
        }

        // id columns come before result columns
        this.columns.sort((o1, o2) -> {
            // Equal flags return 0, and List.sort is stable, so insertion or sortColumns order is
            // kept inside each group.
            if (o1.isId && !o2.isId) {
                return -1;
            }

            if (!o1.isId && o2.isId) {
                return 1;
            }

            return 0;
        });

        this.columns.forEach(cloumnDefinition -> {
            // With no jdbcType the attribute slot collapses to one space; otherwise it is padded
            // on both sides, so property always follows exactly one space. Column c, property p,
            // no jdbcType and no handler render as <result column="c" property="p"/>.
            String jdbcTypeProp = null == cloumnDefinition.jdbcType ? " " :
                    (" jdbcType=\"" + cloumnDefinition.jdbcType.getFullName() +
                            "\" ");
            sqlBuilder.append("    ");
            // This test tolerates null, but the sort above has already unboxed every flag.
            if (Boolean.TRUE.equals(cloumnDefinition.isId)) {
                sqlBuilder.append("<id column=\"" + cloumnDefinition.column + "\"" + jdbcTypeProp + "property=\"" + cloumnDefinition.property +
                        "\"");
            } else {
                sqlBuilder.append("<result column=\"" + cloumnDefinition.column + "\"" + jdbcTypeProp + "property=\"" + cloumnDefinition.property +
                        "\"");
            }

            // Null and empty handlers both leave out the typeHandler attribute.
            if (!StringUtils.isEmpty(cloumnDefinition.handler)) {
                sqlBuilder.append(" typeHandler=\"" + cloumnDefinition.handler + "\"");
            }

            sqlBuilder.append("/>\n");
        });

        // The closing tag gets no trailing newline.
        sqlBuilder.append("</resultMap>");
        return sqlBuilder.toString();
    }
}
