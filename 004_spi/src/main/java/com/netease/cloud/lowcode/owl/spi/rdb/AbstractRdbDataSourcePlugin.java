/*
 * Generates default SQL text and reads database metadata for a relational-database plugin, which
 * dialect subclasses extend. The constructor reads the jdbcConnectionConfigInfo section of
 * plugin_info.yaml into pluginJdbcInfo, and dbType and the auto-increment choice in the MyBatis
 * insert builders later read that object. The DDL and DML builders assemble statements with
 * StringBuilder. Most identifiers pass through wrapTableName and wrapKeyword, and inlined literals
 * pass through wrapValue and its typed wrap*Value hooks, so a subclass changes quoting and literal
 * format by overriding those hooks. WHERE trees are rendered recursively by handleWhereCondition,
 * and SELECT paging is handed to wrapLimitClause together with any ORDER BY text.
 */
package com.netease.cloud.lowcode.owl.spi.rdb;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.PluginJdbcInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbAccountInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnMapping;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbIndexInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbTableInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbBatchInsertParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDeleteParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDmlColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDmlPrepareSql;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbInsertParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbSelectParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbUpdateParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.order.RdbDmlOrderBy;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlAndCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlColumnCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlEqualsCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlInCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlLikeCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlOrCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlUnaryCustomCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlValueCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlWhereCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.maven.MavenDependence;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.nasl.NaslType;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.MyBaitsBatchInsertMeta;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.MyBaitsColumnValue;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.MyBaitsInsertMeta;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.expression.StringMyBaitsExpression;
import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.AggregationEnum;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.IdentifierCaseEnum;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.NaslTypeEnum;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.PluginUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.JDBCType;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.Yaml;

/**
 * Relies on wrapKeyword, the typed wrap*Value methods, mavenDependence and the three-argument
 * wrapLimitClause, which come from the RdbDataSourcePlugin contract or a subclass; the methods
 * here only combine their results into statements.
 */
public abstract class AbstractRdbDataSourcePlugin implements RdbDataSourcePlugin {
    /**
     * 字段类型映射表
     * key为java类型的class对象或类名,value为jdbc类型名
     */
    private static final Map<Object, String> TYPES = new HashMap<>();

    /**
     * 对象存放插件基础信息
     */
    protected PluginJdbcInfo pluginJdbcInfo;

    /**
     * The trailing space separates the keyword from the table name that follows; the rename, add,
     * drop and alter column builders all share this prefix.
     */
    protected static final String ALTER_TABLE_SQL_PREFIX = "ALTER TABLE ";
    protected static final String CREATE_TABLE_SQL_PREFIX = "CREATE TABLE ";

    static {
        // Class-object keys, used when getJdbcType receives a Class. Here Boolean.class maps to
        // TINYINT, while the Boolean class-name key below maps to BOOLEAN, so the result for
        // Boolean depends on which key form the caller passes; primitive boolean maps to BOOLEAN
        // in both forms.
        TYPES.put(byte[].class, JDBCType.BINARY.getName());
        TYPES.put(boolean.class, JDBCType.BOOLEAN.getName());
        TYPES.put(int.class, JDBCType.INTEGER.getName());
        TYPES.put(long.class, JDBCType.BIGINT.getName());
        TYPES.put(double.class, JDBCType.DOUBLE.getName());
        TYPES.put(Boolean.class, JDBCType.TINYINT.getName());
        TYPES.put(Integer.class, JDBCType.INTEGER.getName());
        TYPES.put(Long.class, JDBCType.BIGINT.getName());
        TYPES.put(Double.class, JDBCType.DOUBLE.getName());
        TYPES.put(BigDecimal.class, JDBCType.DECIMAL.getName());
        TYPES.put(String.class, JDBCType.VARCHAR.getName());
        TYPES.put(LocalTime.class, JDBCType.TIME.getName());
        TYPES.put(LocalDate.class, JDBCType.DATE.getName());
        TYPES.put(ZonedDateTime.class, JDBCType.TIMESTAMP.getName());
        // Object maps to VARCHAR, the same value getJdbcType falls back to for unmapped keys.
        TYPES.put(Object.class, JDBCType.VARCHAR.getName());

        // Class-name keys from Class.getName(), such as "java.lang.String" or "int", so a caller
        // that holds only a type name gets the same mapping as the Class form, except for Boolean
        // as noted above.
        TYPES.put(byte[].class.getName(), JDBCType.BINARY.getName());
        TYPES.put(boolean.class.getName(), JDBCType.BOOLEAN.getName());
        TYPES.put(int.class.getName(), JDBCType.INTEGER.getName());
        TYPES.put(long.class.getName(), JDBCType.BIGINT.getName());
        TYPES.put(double.class.getName(), JDBCType.DOUBLE.getName());
        TYPES.put(Boolean.class.getName(), JDBCType.BOOLEAN.getName());
        TYPES.put(Integer.class.getName(), JDBCType.INTEGER.getName());
        TYPES.put(Long.class.getName(), JDBCType.BIGINT.getName());
        TYPES.put(Double.class.getName(), JDBCType.DOUBLE.getName());
        TYPES.put(BigDecimal.class.getName(), JDBCType.DECIMAL.getName());
        TYPES.put(String.class.getName(), JDBCType.VARCHAR.getName());
        TYPES.put(LocalTime.class.getName(), JDBCType.TIME.getName());
        TYPES.put(LocalDate.class.getName(), JDBCType.DATE.getName());
        TYPES.put(ZonedDateTime.class.getName(), JDBCType.TIMESTAMP.getName());
        TYPES.put(Object.class.getName(), JDBCType.VARCHAR.getName());
    }

    /**
     * Runs for every subclass instance, so each plugin parses its own plugin_info.yaml once per
     * construction.
     */
    protected AbstractRdbDataSourcePlugin() {
        Yaml yaml = new Yaml();
        // getClass() is the concrete subclass, so the YAML resource is looked up through the class
        // loader that loaded that subclass.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin_info.yaml")) {
            Map<String, Object> map = yaml.load(in);
            // Yaml.load returns plain maps. The nested jdbcConnectionConfigInfo map is therefore
            // dumped back to YAML text so that loadAs can bind it to the PluginJdbcInfo bean.
            String jdbcConnectionConfigInfo = yaml.dump(map.get("jdbcConnectionConfigInfo"));

            pluginJdbcInfo = yaml.loadAs(jdbcConnectionConfigInfo, PluginJdbcInfo.class);
        } catch (IOException e) {
            // Only IOException, which can come from closing the stream, is wrapped here; SnakeYAML
            // reports parse and binding errors with its own runtime exceptions, and those
            // propagate unchanged.
            throw new LcapRdbPluginException("加载插件信息报错", e);
        }
    }

    @Override
    public PluginJdbcInfo getPluginJdbcInfo() {
        return this.pluginJdbcInfo;
    }

    @Override
    public List<MavenDependence> mavenDependences() {
        // Wraps the single mavenDependence() result in an immutable one-element list.
        return Collections.singletonList(mavenDependence());
    }

    @Override
    public String dbType() {
        // Comes from the databaseName entry bound in the constructor.
        return pluginJdbcInfo.getDatabaseName();
    }

    /**
     * 返回数据库种类归属类型，例如mysql兼容5.x、8.x，因此baseOnDbType为MySQL，dbType为MySQL5或MySQL8
     *
     * @return
     */
    @Override
    public String baseOnDbType() {
        // By default the family name and the concrete name are the same value; a subclass can
        // override this method when the two differ.
        return dbType();
    }

    /**
     * 字段类型映射
     * 即数据库内字段类型如何转换为nasl类型（也决定了如何映射到java类型）,以及nasl类型如何转换为数据库内字段类型的字符串
     *
     * @return
     */
    @Override
    public Map<String, List<RdbColumnMapping>> getDbColumnTypeMappings() {
        // Passes this plugin instance to PluginUtils, which builds the mapping table from it.
        return PluginUtils.parseColumnMappings(this);
    }

    /**
     * 生成创建表的SQL语句
     *
     * @param tableMetaInfo 表基本信息，包括表名、列信息
     * @return
     */
    @Override
    public String toCreateTableSql(RdbTableInfo tableMetaInfo) {
        // Example: table t with columns id bigint and name varchar(64) commented it's gives CREATE
        // TABLE <t> (\n<id> bigint comment "",\n<name> varchar(64) comment "it\'s"), where <x> is
        // the wrapKeyword output.
        StringBuilder sqlBuilder = new StringBuilder(CREATE_TABLE_SQL_PREFIX);
        sqlBuilder.append(wrapTableName(tableMetaInfo.getSchemaName(), tableMetaInfo.getTableName()));
        sqlBuilder.append(" (\n");
        String hyper = "";
        for (RdbColumnInfo columnInfo : tableMetaInfo.getColumns()) {
            // Uses getColumnType() without the plugin argument, unlike the add and alter builders.
            // A comment clause is always emitted, and a null comment becomes "" first, because
            // dealWithSpecialChar cannot take null.
            sqlBuilder.append(hyper).append(wrapKeyword(columnInfo.getColumnName())).append(" ")
                    .append(columnInfo.getColumnType()).append(" ").append("comment \"")
                    .append(dealWithSpecialChar(PluginUtils.defaultIfNull(columnInfo.getComment(), ""))).append("\"");
            // hyper is empty for the first column and ",\n" afterwards, so commas appear only
            // between columns and each column starts on its own line.
            hyper = ",\n";
        }
        sqlBuilder.append(")");
        return sqlBuilder.toString();
    }

    /**
     * 生成删除表的SQL语句
     *
     * @param tableMetaInfo 表基本信息，包括表名、列信息
     * @return
     */
    @Override
    public String toDropTableSql(RdbTableInfo tableMetaInfo) {
        StringBuilder sqlBuilder = new StringBuilder("DROP TABLE ");
        sqlBuilder.append(wrapTableName(tableMetaInfo.getSchemaName(), tableMetaInfo.getTableName()));
        return sqlBuilder.toString();
    }

    /**
     * 生成表改名的SQL语句
     *
     * @param tableMetaInfo    原表基本信息，包括表名、列信息
     * @param newTableMetaInfo 新表基本信息，包括表名、列信息
     * @return
     */
    @Override
    public String toRenameTableSql(RdbTableInfo tableMetaInfo, RdbTableInfo newTableMetaInfo) {
        StringBuilder sqlBuilder = new StringBuilder(ALTER_TABLE_SQL_PREFIX);
        sqlBuilder.append(wrapTableName(tableMetaInfo.getSchemaName(), tableMetaInfo.getTableName()));
        sqlBuilder.append(" RENAME TO ");
        // The old and new names are each schema-qualified on their own, so the new name may carry
        // a different schema than the old one.
        sqlBuilder.append(wrapTableName(newTableMetaInfo.getSchemaName(), newTableMetaInfo.getTableName()));
        return sqlBuilder.toString();
    }

    /**
     * 生成数据表添加列的SQL语句
     *
     * @param tableMetaInfo   原表基本信息
     * @param columnMetaInfo  待添加列信息
     * @return
     */
    @Override
    public String toAddTableColumnSql(RdbTableInfo tableMetaInfo, RdbColumnInfo columnMetaInfo) {
        StringBuilder sqlBuilder = new StringBuilder(ALTER_TABLE_SQL_PREFIX);
        sqlBuilder.append(wrapTableName(tableMetaInfo.getSchemaName(), tableMetaInfo.getTableName()));
        sqlBuilder.append(" ADD COLUMN ").append(wrapKeyword(columnMetaInfo.getColumnName()));
        // getColumnType(this) hands this plugin to the column info, which produces the type text
        // for this dialect.
        sqlBuilder.append(" ").append(columnMetaInfo.getColumnType(this));
        // The comment clause is skipped when the comment is null or empty, so dealWithSpecialChar
        // never receives null on this path.
        if (!PluginUtils.isEmpty(columnMetaInfo.getComment())) {
            sqlBuilder.append(" comment \"").append(dealWithSpecialChar(columnMetaInfo.getComment())).append("\"");
        }
        return sqlBuilder.toString();
    }

    /**
     * 生成删除表列SQL语句
     *
     * @param tableMetaInfo  原表基本信息，包括表名、列信息
     * @param columnMetaInfo 待删除列基本信息
     * @return
     */
    @Override
    public String toDropTableColumnSql(RdbTableInfo tableMetaInfo, RdbColumnInfo columnMetaInfo) {
        StringBuilder sqlBuilder = new StringBuilder(ALTER_TABLE_SQL_PREFIX);
        sqlBuilder.append(wrapTableName(tableMetaInfo.getSchemaName(), tableMetaInfo.getTableName()));
        sqlBuilder.append(" DROP COLUMN ").append(wrapKeyword(columnMetaInfo.getColumnName()));
        return sqlBuilder.toString();
    }

    /**
     * 生成更新列元数据SQL语句
     *
     * @param tableMetaInfo      原表基本信息，包含表名、列信息
     * @param columnMetaInfo      原列基本信息
     * @param newColumnMetaInfo   新列基本信息
     * @return
     */
    @Override
    public String toAlterTableColumnSql(RdbTableInfo tableMetaInfo, RdbColumnInfo columnMetaInfo,
                                        RdbColumnInfo newColumnMetaInfo) {
        StringBuilder sqlBuilder = new StringBuilder(ALTER_TABLE_SQL_PREFIX);
        sqlBuilder.append(wrapTableName(tableMetaInfo.getSchemaName(), tableMetaInfo.getTableName()));
        // The name and type both come from newColumnMetaInfo. This default never reads
        // columnMetaInfo.
        sqlBuilder.append(" MODIFY ").append(wrapKeyword(newColumnMetaInfo.getColumnName())).append(" ")
                .append(newColumnMetaInfo.getColumnType(this));

        if (!PluginUtils.isEmpty(newColumnMetaInfo.getComment())) {
            sqlBuilder.append(" comment \"").append(dealWithSpecialChar(newColumnMetaInfo.getComment())).append("\"");
        }
        return sqlBuilder.toString();
    }

    /**
     * 生成数据表添加索引的SQL语句
     *
     * @param tableMetaInfo 原表基本信息
     * @param indexMetaInfo 索引创建信息
     * @return
     */
    @Override
    public String toAddTableIndexSql(RdbTableInfo tableMetaInfo, RdbIndexInfo indexMetaInfo) {
        StringBuilder sqlBuilder = new StringBuilder();
        // When unique is null or false, an empty string is appended, which gives "CREATE  INDEX"
        // with two spaces. Example: unique index idx on columns a and b gives CREATE UNIQUE INDEX
        // <idx> ON <t>(<a>,<b>).
        sqlBuilder.append("CREATE ").append(Boolean.TRUE.equals(indexMetaInfo.getUnique()) ? "UNIQUE" : "")
                .append(" INDEX ").append(wrapKeyword(indexMetaInfo.getIndexName())).append(" ON ")
                .append(wrapTableName(tableMetaInfo.getSchemaName(), tableMetaInfo.getTableName())).append("(")
                .append(String.join(",", indexMetaInfo.getColumnNames().stream().map(this::wrapKeyword)
                        .collect(Collectors.toList()))).append(")");
        return sqlBuilder.toString();
    }

    /**
     * 生成删除索引的SQL语句
     *
     * @param tableMetaInfo 原表基本信息
     * @param indexMetaInfo 索引创建信息
     * @return
     */
    @Override
    public String toDropTableIndexSql(RdbTableInfo tableMetaInfo, RdbIndexInfo indexMetaInfo) {
        StringBuilder sqlBuilder = new StringBuilder();
        // The index name is not schema-qualified, while the table after ON is qualified through
        // wrapTableName.
        sqlBuilder.append("DROP INDEX ").append(wrapKeyword(indexMetaInfo.getIndexName()));
        sqlBuilder.append(" ON ");
        sqlBuilder.append(wrapTableName(tableMetaInfo.getSchemaName(), tableMetaInfo.getTableName()));
        return sqlBuilder.toString();
    }

    /**
     * 生成重命名索引的SQL语句，先删除原索引再创建新索引
     *
     * @param tableMetaInfo      原表基本信息
     * @param oldIndexMetaInfo
     * @param newIndexMetaInfo
     * @return
     */
    @Override
    public String toRenameTableIndexSql(RdbTableInfo tableMetaInfo, RdbIndexInfo oldIndexMetaInfo, RdbIndexInfo newIndexMetaInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        // Returns two statements in one string, each ending in ';', for example DROP INDEX <old>
        // ON <t>;CREATE  INDEX <new> ON <t>(<a>); so the result is a multi-statement string.
        stringBuilder.append(toDropTableIndexSql(tableMetaInfo, oldIndexMetaInfo));
        stringBuilder.append(";");
        stringBuilder.append(toAddTableIndexSql(tableMetaInfo, newIndexMetaInfo));
        stringBuilder.append(";");
        return stringBuilder.toString();
    }

    /**
     * 生成插入数据SQL语句
     *
     * @param insertData  插入内容，包括表名以及待插入的列和数据
     * @return
     */
    @Override
    public RdbDmlPrepareSql toInsertSql(RdbInsertParam insertData) {
        StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
        sqlBuilder.append(wrapTableName(insertData.getSchemaName(), insertData.getTableName()));
        sqlBuilder.append(" (");
        String hyper = "";
        StringBuilder valuesPlacesHolderBuilder = new StringBuilder();
        // Sized to the column count. It receives each raw column value in column order.
        List<Object> values = new ArrayList<>(insertData.getColumns().size());
        for (RdbDmlColumnInfo rdbDmlColumnInfo : insertData.getColumns()) {
            sqlBuilder.append(hyper).append(wrapKeyword(rdbDmlColumnInfo.getColumnName()));
            // Values enter the SQL as literals through wrapValue, not as ? placeholders, and the
            // same raw values are also collected into values. Example: id INTEGER 1 and name
            // STRING "a" give INSERT INTO <t> (<id>,<name>) VALUES (<1>,<'a'>).
            valuesPlacesHolderBuilder.append(hyper)
                    .append(wrapValue(rdbDmlColumnInfo.getNaslType(), rdbDmlColumnInfo.getColumnValue()));
            hyper = ",";
            values.add(rdbDmlColumnInfo.getColumnValue());
        }
        sqlBuilder.append(") VALUES (");
        sqlBuilder.append(valuesPlacesHolderBuilder);
        sqlBuilder.append(")");
        return new RdbDmlPrepareSql(sqlBuilder.toString(), values);
    }


    /**
     * @param insertData     批量插入的数据
     * @param isReplace     是否只是replace into
     * @return
     */
    @Override
    public RdbDmlPrepareSql toBatchInsertSql(RdbBatchInsertParam insertData,boolean isReplace) {
        return null;
    }

    /**
     * 生成更新数据SQL语句, 返回结果可以为?结尾的sql+value的形式,也可直接是拼接好的sql
     *
     * @param updateData 更新的内容，包括表名，待更新的列和数据以及where条件
     * @return
     */
    @Override
    public RdbDmlPrepareSql toUpdateSql(RdbUpdateParam updateData) {
        // Only a null wheres is rejected. Any non-null condition proceeds, including one that
        // handleWhereCondition renders as empty text.
        if (null == updateData.getWheres()) {
            throw new LcapRdbPluginException("不带where条件的更新是个危险行为，暂不支持");
        }
        StringBuilder sqlBuilder = new StringBuilder("UPDATE ");
        sqlBuilder.append(wrapTableName(updateData.getSchemaName(), updateData.getTableName()));
        sqlBuilder.append(" SET ");
        String hyper = "";
        List<Object> values = new ArrayList<>();
        for (RdbDmlColumnInfo columnInfo : updateData.getColumns()) {
            // Each SET column becomes col=? and its value is appended to values, so the list order
            // matches the ? marks from left to right.
            sqlBuilder.append(hyper).append(wrapKeyword(columnInfo.getColumnName())).append("=?");
            hyper = ",";
            values.add(columnInfo.getColumnValue());
        }
        // Receives the same list, so any values the condition added would follow the SET values.
        // The branches of handleWhereCondition inline their literals and add nothing to the list.
        sqlBuilder.append(" WHERE ").append(handleWhereCondition(updateData.getWheres(), values));
        return new RdbDmlPrepareSql(sqlBuilder.toString(), values);
    }

    /**
     * 生成删除数据的SQL语句
     *
     * @param deleteData 待删除数据，包括表名和条件
     * @return
     */
    @Override
    public RdbDmlPrepareSql toDeleteSql(RdbDeleteParam deleteData) {
        // The same null-only guard as toUpdateSql, so a DELETE is always produced with a WHERE
        // clause.
        if (null == deleteData.getWheres()) {
            throw new LcapRdbPluginException("删除全表是个危险行为，暂不支持");
        }
        StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
        sqlBuilder.append(wrapTableName(deleteData.getSchemaName(), deleteData.getTableName()));
        List<Object> values = new ArrayList<>();
        // values is returned empty here, because every branch of handleWhereCondition inlines its
        // literals instead of adding them to the list.
        sqlBuilder.append(" WHERE ").append(handleWhereCondition(deleteData.getWheres(), values));
        return new RdbDmlPrepareSql(sqlBuilder.toString(), values);
    }

    /**
     * 生成查询数据的SQL语句
     *
     * @param selectData 待查询数据，包括表名、待查询数据和条件列表
     * @return
     */
    @Override
    public RdbDmlPrepareSql toSelectSql(RdbSelectParam selectData) {
        StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        // A null or empty column list selects every column with *.
        if (PluginUtils.isEmpty(selectData.getColumns())) {
            sqlBuilder.append("* ");
        } else {
            String hyper = "";
            for (RdbDmlColumnInfo columnInfo : selectData.getColumns()) {
                sqlBuilder.append(hyper).append(wrapKeyword(columnInfo.getColumnName()));
                hyper = ",";
            }
        }
        sqlBuilder.append(" FROM ").append(wrapTableName(selectData.getSchemaName(), selectData.getTableName()));
        List<Object> values = new ArrayList<>();
        // Unlike update and delete, a null wheres is allowed here, and the WHERE clause is then
        // omitted.
        if (null != selectData.getWheres()) {
            sqlBuilder.append(" WHERE ").append(handleWhereCondition(selectData.getWheres(), values));
        }
        StringBuilder orderByBuilder = new StringBuilder();
        // The ORDER BY text is built separately and has no leading space, so it can be passed to
        // wrapLimitClause or appended after a space.
        if (!PluginUtils.isEmpty(selectData.getOrderBys())) {
            orderByBuilder.append("ORDER BY ");
            String hyper = "";
            for (RdbDmlOrderBy orderBy : selectData.getOrderBys()) {
                orderByBuilder.append(hyper).append(wrapKeyword(orderBy.getColumnName())).append(" ").append(orderBy.getOrderType());
                hyper = ", ";
            }
        }
        String sql = sqlBuilder.toString();
        // When offset or limit is set, wrapLimitClause decides where ORDER BY goes. Otherwise
        // ORDER BY is appended directly, for example SELECT * FROM <t> ORDER BY <id> ASC.
        if (null != selectData.getOffset() || null != selectData.getLimit()) {
            sql = wrapLimitClause(sql, selectData.getOffset(), selectData.getLimit(), orderByBuilder.toString());
        } else if (orderByBuilder.length() > 0) {
            sql = sql + " " + orderByBuilder;
        }
        return new RdbDmlPrepareSql(sql, values);
    }

    /**
     * 解析传入的创建表语句,返回表基本信息和列信息
     *
     * @param sql 创建表语句
     * @return
     */
    @Override
    public RdbTableInfo parseCreateSql(String sql) {
        return null;
    }

    /**
     * 生成需要Selectkey的sql
     *
     * @param schema
     * @param tableName
     * @param sequence
     * @param primaryKey selectkey主键名称
     * @param propertyName
     * @return
     */
    @Override
    public String wrapSelectKey(String schema, String tableName, String sequence, String primaryKey,
                                String propertyName) {
        return null;
    }

    /**
     * 格式化表名
     * 可能涉及schema+表名的拼装和转义
     *
     * @return
     */
    @Override
    public String wrapTableName(String schema, String tableName) {
        // A null or empty schema gives only the wrapped table name. Otherwise schema and table are
        // wrapped separately and joined by a dot, so (s, t) gives <s>.<t>.
        return PluginUtils.isEmpty(schema) ?
                wrapKeyword(tableName) : wrapKeyword(schema) + "." + wrapKeyword(tableName);
    }

    /**
     * 处理筛选条件
     *
     * @param wheres            所有where条件信息
     * @param placeHolderValues sql中?需要填入的值
     * @return 条件文本，不含 WHERE 关键字，由调用方拼接
     */
    protected String handleWhereCondition(DmlWhereCondition wheres, List<Object> placeHolderValues) {
        // A null node renders as empty text, so a missing AND or OR side appears as ().
        if (null == wheres) {
            return "";
        }
        StringBuilder SqlBuilder = new StringBuilder();

        // AND and OR wrap each side in parentheses, so nested trees keep their grouping. Example:
        // And(Or(a=1, b=2), c=3) gives ((<a> = 1) OR (<b> = 2)) AND (<c> = 3).
        if (wheres instanceof DmlAndCondition) {
            SqlBuilder.append("(").append(handleWhereCondition(((DmlAndCondition) wheres).getLeft(), placeHolderValues)).append(")");
            SqlBuilder.append(" AND ");
            SqlBuilder.append("(").append(handleWhereCondition(((DmlAndCondition) wheres).getRight(), placeHolderValues)).append(")");
        } else if (wheres instanceof DmlOrCondition) {
            SqlBuilder.append("(").append(handleWhereCondition(((DmlOrCondition) wheres).getLeft(), placeHolderValues)).append(")");
            SqlBuilder.append(" OR ");
            SqlBuilder.append("(").append(handleWhereCondition(((DmlOrCondition) wheres).getRight(), placeHolderValues)).append(")");
        } else if (wheres instanceof DmlEqualsCondition) {
            // Equality renders both sides recursively without parentheses, so either side may be a
            // column or a value node.
            SqlBuilder.append(handleWhereCondition(((DmlEqualsCondition) wheres).getLeft(), placeHolderValues));
            SqlBuilder.append(" = ");
            SqlBuilder.append(handleWhereCondition(((DmlEqualsCondition) wheres).getRight(), placeHolderValues));
        } else if (wheres instanceof DmlLikeCondition) {
            DmlLikeCondition dmlLikeCondition = (DmlLikeCondition) wheres;
            // precondition checks the operand shapes before any text is rendered: a column node on
            // the left and a value node on the right.
            PluginUtils.precondition(dmlLikeCondition.getLeft() instanceof DmlColumnCondition,
                    "like condition left must be column condition");
            SqlBuilder.append(handleWhereCondition(dmlLikeCondition.getLeft(), placeHolderValues));
            SqlBuilder.append(" like ");
            PluginUtils.precondition(dmlLikeCondition.getRight() instanceof DmlValueCondition,
                    "like condition right must be value condition");
            // The value is cast to String, so a value of another type throws ClassCastException.
            // It is wrapped as %value% for a substring match, so ab becomes
            // wrapStringValue("%ab%"), and the result is inlined rather than bound.
            String value = (String) ((DmlValueCondition) dmlLikeCondition.getRight()).getValue();
            SqlBuilder.append(wrapStringValue("%" + value + "%"));
        } else if (wheres instanceof DmlUnaryCustomCondition) {
            DmlUnaryCustomCondition dmlUnaryCustomCondition = (DmlUnaryCustomCondition) wheres;
            PluginUtils.precondition(dmlUnaryCustomCondition.getLeft() instanceof DmlColumnCondition,
                    "unary custom condition left must be column condition");
            SqlBuilder.append(handleWhereCondition(dmlUnaryCustomCondition.getLeft(), placeHolderValues));
            // The custom operator text is inserted verbatim between two spaces, for example <col>
            // >= <value>.
            SqlBuilder.append(" ").append(((DmlUnaryCustomCondition) wheres).getCustomOperator()).append(" ");
            PluginUtils.precondition(dmlUnaryCustomCondition.getRight() instanceof DmlValueCondition,
                    "unary custom condition right must be value condition");
            SqlBuilder.append(handleWhereCondition(dmlUnaryCustomCondition.getRight(), placeHolderValues));
        } else if (wheres instanceof DmlInCondition) {
            DmlInCondition dmlInCondition = (DmlInCondition) wheres;
            SqlBuilder.append(handleWhereCondition(dmlInCondition.getLeft(), placeHolderValues));
            SqlBuilder.append(" IN ");
            // A value right side must hold a List. Each element is inlined using the condition's
            // NaslType, so [1,2,3] as INTEGER gives (<1>,<2>,<3>), and an empty list gives IN ().
            if (dmlInCondition.getRight() instanceof DmlValueCondition) {
                DmlValueCondition valueCondition = (DmlValueCondition) dmlInCondition.getRight();
                PluginUtils.precondition(valueCondition.getValue() instanceof List, "in条件右边需要是个list");
                List valueList = (List) valueCondition.getValue();
                SqlBuilder.append("(");
                String hyper = "";
                for (Object value : valueList) {
                    SqlBuilder.append(hyper).append(wrapValue(valueCondition.getNaslType(), value));
                    hyper = ",";
                }
                SqlBuilder.append(")");
            } else {
                // Any other right side is rendered recursively, and no parentheses are added
                // around it.
                SqlBuilder.append(handleWhereCondition(dmlInCondition.getRight(), placeHolderValues));
            }
        } else if (wheres instanceof DmlColumnCondition) {
            SqlBuilder.append(wrapKeyword(((DmlColumnCondition) wheres).getColumnName()));
        } else if (wheres instanceof DmlValueCondition) {
            DmlValueCondition valueCondition = (DmlValueCondition) wheres;
            // The literal goes through wrapValue, so its quoting and format follow the node's
            // NaslType.
            SqlBuilder.append(wrapValue(valueCondition.getNaslType(), valueCondition.getValue()));
        }
        // A condition type that matches none of the branches above contributes empty text.
        return SqlBuilder.toString();
    }

    /**
     * 生成多个字符串拼接的字句
     * 使用嵌套的concat函数拼接，如concat(value1, concat(value2, value3))
     *
     * @param strings 待拼接的字符串列表
     * @return
     */
    @Override
    public String wrapConcatFunction(String... strings) {
        // A null array returns null. An empty array skips the loop and returns an empty string.
        if (null == strings) {
            return null;
        }
        if (strings.length == 1) {
            return strings[0];
        }
        StringBuilder sqlBuilder = new StringBuilder();
        StringBuilder endBuilder = new StringBuilder();
        // Every element except the last opens a concat(, and every element after the first adds
        // one closing parenthesis. So [a,b,c] gives concat(a, concat(b, c)), and [a,b] gives
        // concat(a, b).
        for (int i = 0; i < strings.length; i++) {
            String str = strings[i];
            if (i < strings.length - 1) {
                sqlBuilder.append(i == 0 ? "" : (", ")).append("concat(").append(str);
            } else {
                sqlBuilder.append(", ").append(str);
            }
            if (i <= 0) {
                continue;
            }
            endBuilder.append(")");
        }
        return sqlBuilder.append(endBuilder).toString();
    }

    /**
     * 生成通用函数内容
     *
     * @param functionName 函数名
     * @param keywords     关键字列表
     * @param arguments    函数的参数列表
     * @return
     */
    @Override
    public String wrapFunction(String functionName, List<String> keywords, List<String> arguments) {
        return null;
    }

    /**
     * Turns a Java value into literal SQL text for inlining into the statement. It is used by
     * toInsertSql and handleWhereCondition.
     */
    public String wrapValue(NaslType naslType, Object value) {
        // Dispatches on the NaslTypeEnum found by the type's name and casts the value to the
        // matching Java type, so a mismatched value throws ClassCastException. Unlisted types fall
        // through to String.valueOf, which renders null as "null".
        switch (NaslTypeEnum.getByCode(naslType.getName())) {
            case DATE:
                return wrapDateValue((LocalDate) value);
            case TIME:
                return wrapTimeValue((LocalTime) value);
            case DATETIME:
                return wrapDatetimeValue((ZonedDateTime) value);
            case STRING:
            case TEXT:
            case ENUM:
                return wrapStringValue((String) value);
            case BOOLEAN:
                return wrapBooleanValue((Boolean) value);
            case INTEGER:
            case LONG:
            case DOUBLE:
            case DECIMAL:
                return wrapNumberValue((Number) value);
            default:
                return String.valueOf(value);
        }
    }

    /**
     * 生成创建数据库的sql语句
     *
     * @param databaseName 通过函数形参传递
     * @return
     */
    @Override
    public String toCreateDatabaseSql(String databaseName) {
        return null;
    }

    /**
     * 生成删除数据库的sql语句
     *
     * @param databaseName
     * @return
     */
    @Override
    public String toDeleteDatabaseSql(String databaseName) {
        return null;
    }

    /**
     * 生成创建数据库账号的sql语句
     *
     * @param accountInfo 数据库账号定义
     * @return
     */
    @Override
    public String toCreateDbAccountSql(RdbAccountInfo accountInfo) {
        return null;
    }

    /**
     * 生成数据库账号删除sql语句
     *
     * @param accountInfo 数据库账号定义
     * @return
     */
    @Override
    public String toDeleteDbAccountSql(RdbAccountInfo accountInfo) {
        return null;
    }

    /**
     * 生成赋权sql语句
     *
     * @param accountInfo 数据库账号定义
     * @param databaseName
     * @return
     */
    @Override
    public String toGrantPrivilegeSql(RdbAccountInfo accountInfo, String databaseName) {
        return null;
    }

    @Override
    public String toTruncateTableSql(RdbTableInfo rdbTableInfo) {
        // Unlike the other DDL builders, the table name is used as given, with no schema and no
        // wrapKeyword, and the statement ends with a semicolon.
        return "TRUNCATE TABLE " + rdbTableInfo.getTableName() + ";";
    }

    /**
     * 处理字符结果中的转义字符,避免出现sql语义报错的情况,例如处理   单引号、双引号、转义符
     *
     * @param value
     * @return
     */
    public String dealWithSpecialChar(String value) {
        // Backslashes are doubled first, so the backslashes added in front of quotes are not
        // doubled again. So a\b becomes a\\b and a'b becomes a\'b; a null value throws
        // NullPointerException.
        value = value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
        return value;
    }

    /***
     * 外层包装count函数，返回查询结果的总数量
     * @param sql
     * @return
     */
    @Override
    public String wrapCountClause(String sql) {
        // Wraps any query as a derived table named realquery and takes the count alias from
        // AggregationEnum.COUNT, for example select count(*) as <alias> from (SELECT * FROM <t>)
        // as realquery.
        return "select count(*) as " + AggregationEnum.COUNT.getAlias() + " from (" + sql + ") as realquery";
    }

    /**
     * 查询数据库账号信息，默认不支持
     *
     * @param connection
     * @param schemaName 待查找的schema名，可以为MySQL的database或某些支持多schema的数据库（如Postgres）中的某一schema
     * @param username   待查找的账号名
     * @return
     */
    @Override
    public RdbAccountInfo showAccountInfo(Connection connection, String schemaName, String username) {
        // Always throws in this class. A subclass must override the method to support account
        // lookup.
        throw new LcapRdbPluginException("暂不支持获取数据库账户信息的操作");
    }

    /**
     * 连接校验使用的查询语句
     *
     * @return
     */
    @Override
    public String getValidationQuery() {
        return "SELECT 1";
    }

    /**
     *
     * @param caseExpression   case表达式的值
     * @param elseExpression  else表达式的值
     * @param expressions     when/then之间的表达式参数，为偶数，依次为when的判断表达式    then的值的表达式
     * @return
     */
    @Override
    public String wrapCaseWhenStatement(String caseExpression, String elseExpression, List<String> expressions) {
        // Requires a non-empty, even-length list that alternates WHEN conditions and THEN results.
        PluginUtils.precondition(!PluginUtils.isEmpty(expressions) && expressions.size() % 2 == 0, "case when 表达式参数个数必须为偶数");
        StringBuilder sqlBuilder = new StringBuilder("CASE ");
        // A non-empty caseExpression gives the simple CASE form. Otherwise each WHEN item must be
        // a full boolean expression.
        if (!PluginUtils.isEmpty(caseExpression)) {
            sqlBuilder.append(caseExpression).append(" ");
        }
        // Even indexes open WHEN x THEN, and odd indexes add the result followed by a space. So
        // (null, '0', [a=1, 'x']) gives CASE WHEN a=1 THEN 'x'  ELSE '0' END, with two spaces
        // before ELSE.
        for (int i = 0; i < expressions.size(); i++) {
            if (i % 2 == 0) {
                sqlBuilder.append("WHEN ").append(expressions.get(i)).append(" THEN ");
            } else {
                sqlBuilder.append(expressions.get(i)).append(" ");
            }
        }
        if (!PluginUtils.isEmpty(elseExpression)) {
            sqlBuilder.append(" ELSE ").append(elseExpression).append(" ");
        }
        sqlBuilder.append("END");
        return sqlBuilder.toString();
    }

    /**
     *
     * @param sql sql语句
     * @param offset 偏移量的表达式
     * @param size 返回结果数的表达式
     * @param orderByClause 排序子句，如 ORDER BY `id` ASC，可为空
     * @return
     */
    @Override
    public String wrapLimitClause(String sql, String offset, String size, String orderByClause) {
        // Merges offset and size into one argument for the three-argument overload: offset 10 and
        // size 20 give "10,20", while an empty offset gives just "20".
        return wrapLimitClause(sql, PluginUtils.isEmpty(offset) ? size : offset + "," + size, orderByClause);
    }

    @Override
    public String wrapErrorMessage(String errorMessage) {
        return errorMessage;
    }

    @Override
    public IdentifierCaseEnum getIdentifierCase(Connection connection) {
        try {
            // The flags are checked in the order lower, upper, mixed, so the first flag the driver
            // reports wins. A SQLException gives UNKNOWN instead of propagating.
            if (connection.getMetaData().storesLowerCaseIdentifiers()) {
                return IdentifierCaseEnum.LOWER;
            }
            if (connection.getMetaData().storesUpperCaseIdentifiers()) {
                return IdentifierCaseEnum.UPPER;
            }
            if (connection.getMetaData().storesMixedCaseIdentifiers()) {
                return IdentifierCaseEnum.MIXED;
            }
            return IdentifierCaseEnum.UNKNOWN;
        } catch (SQLException e) {
            return IdentifierCaseEnum.UNKNOWN;
        }

    }

    @Override
    public String dialogMyBaitsBatchInsert(MyBaitsBatchInsertMeta mybaitsBatchInsertMeta) {
        // An auto-increment column is written only when the plugin does not support setting
        // auto-increment. When it does support it, the column is left out of both the column list
        // and the value list.
        boolean supportIncrement = this.getPluginJdbcInfo().getSupportSetAutoIncrement();
        StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
        sqlBuilder.append(mybaitsBatchInsertMeta.getTableName());
        sqlBuilder.append(" (");
        String hyper = "";
        StringBuilder valuesPlacesHolderBuilder = new StringBuilder();
        List<MyBaitsColumnValue> columns = mybaitsBatchInsertMeta.getColumns();
        for (MyBaitsColumnValue item : columns) {
            // Column and value must be StringMyBaitsExpression, or the cast throws
            // ClassCastException. The table name and the expressions are inserted as given,
            // without wrapKeyword.
            StringMyBaitsExpression column = (StringMyBaitsExpression) item.getColumn();
            StringMyBaitsExpression value = (StringMyBaitsExpression) item.getValue();
            if (item.isAutoIncrement()) {
                if (!supportIncrement) {
                    sqlBuilder.append(hyper).append(column.getExpr());
                    valuesPlacesHolderBuilder.append(hyper).append(value.getExpr());
                    hyper = ",";
                }
            } else {
                sqlBuilder.append(hyper).append(column.getExpr());
                valuesPlacesHolderBuilder.append(hyper).append(value.getExpr());
                hyper = ",";
            }
        }
        // Changes the caller's meta object by setting the foreach separator to a comma before its
        // start and end tags are read. Each generated (...) group then sits inside those tags
        // after VALUES.
        mybaitsBatchInsertMeta.getForeachExpression().setSeparator(",");
        sqlBuilder.append(") VALUES ").append(mybaitsBatchInsertMeta.getForeachExpression().getStartTag())
                .append("(").append(valuesPlacesHolderBuilder).append(")")
                .append(mybaitsBatchInsertMeta.getForeachExpression().getEndTag());
        return sqlBuilder.toString();
    }

    @Override
    public String dialogMyBaitsInsert(MyBaitsInsertMeta myBaitsInsertMeta) {
        // Filters columns the same way as the batch form, but builds a single VALUES (...) row
        // with no foreach tags.
        boolean supportIncrement = this.getPluginJdbcInfo().getSupportSetAutoIncrement();
        StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
        sqlBuilder.append(myBaitsInsertMeta.getTableName());
        sqlBuilder.append(" (");
        String hyper = "";
        StringBuilder valuesPlacesHolderBuilder = new StringBuilder();
        List<MyBaitsColumnValue> columns = myBaitsInsertMeta.getColumns();
        for (MyBaitsColumnValue item : columns) {
            StringMyBaitsExpression column = (StringMyBaitsExpression) item.getColumn();
            StringMyBaitsExpression value = (StringMyBaitsExpression) item.getValue();
            if (item.isAutoIncrement()) {
                if (!supportIncrement) {
                    sqlBuilder.append(hyper).append(column.getExpr());
                    valuesPlacesHolderBuilder.append(hyper).append(value.getExpr());
                    hyper = ",";
                }
            } else {
                sqlBuilder.append(hyper).append(column.getExpr());
                valuesPlacesHolderBuilder.append(hyper).append(value.getExpr());
                hyper = ",";
            }
        }
        sqlBuilder.append(") VALUES ").append("(").append(valuesPlacesHolderBuilder).append(")");
        return sqlBuilder.toString();
    }



    @Override
    public String getJdbcType(Object javaClassName) {
        // Accepts either a Class or a class-name string, matching the two key sets in TYPES. Any
        // unmapped key, including null, falls back to VARCHAR.
        return TYPES.getOrDefault(javaClassName, JDBCType.VARCHAR.name());
    }

    @Override
    public String dialogDeleteFrom(String alias) {
        // A null or empty alias becomes an empty string; any other alias is returned unchanged.
        return PluginUtils.isEmpty(alias) ? "" : alias;
    }

    @Override
    public String dialogIsNotNull(String columnName) {
        if (PluginUtils.isEmpty(columnName)) {
            return "";
        }
        // Example: name gives name is not null AND name!= ''; the column name is inserted without
        // wrapKeyword.
        return columnName + " is not null AND " + columnName + "!= ''";
    }

    @Override
    public String dialogInWithSubQuery(String columnName, String subQuerySql) {
        if (PluginUtils.isEmpty(columnName)) {
            return "";
        }
        // Returns the subquery text unchanged only when both arguments are non-empty. columnName
        // is checked here but not used otherwise.
        return PluginUtils.isEmpty(subQuerySql) ? "" : subQuerySql;
    }

    @Override
    public Boolean isLimitNeedOrderBy() {
        return false;
    }

    @Override
    public List<String> showSchemas(Connection connection) {
        // Reads TABLE_SCHEM from DatabaseMetaData.getSchemas and skips null or empty names. A
        // SQLException becomes LcapRdbPluginException carrying the driver message.
        List<String> schemaList = new ArrayList<>();
        try {
            DatabaseMetaData metaData = connection.getMetaData();
            ResultSet resultSet = metaData.getSchemas();
            while (resultSet.next()) {
                String schemaName = resultSet.getString("TABLE_SCHEM");
                if (!PluginUtils.isEmpty(schemaName)) {
                    schemaList.add(schemaName);
                }
            }
            return schemaList;
        } catch (SQLException e) {
            throw new LcapRdbPluginException(String.format("获取schema列表报错: %s", e.getMessage()), e);
        }
    }

    @Override
    public String wrapSchemaName(String schemaName, boolean hasQuot) {
        if (PluginUtils.isEmpty(schemaName)) {
            return schemaName;
        }
        // When hasQuot is true the name is wrapped in double quotes, so (s, true) gives "s". A
        // null or empty name is returned unchanged.
        String quot = hasQuot ? "\"" : "";
        return quot + schemaName + quot;
    }

    @Override
    public List<String> showViews(Connection connection, String schemaName) {
        try {
            DatabaseMetaData metaData = connection.getMetaData();
            // Queries the connection's current catalog and the given schema, with a null
            // table-name pattern so no name filter applies, and with VIEW as the only table type.
            ResultSet resultSet = metaData.getTables(connection.getCatalog(), schemaName, null
                    , new String[]{"VIEW"});
            List<String> viewNames = new ArrayList<>();
            while (resultSet.next()) {
                viewNames.add(resultSet.getString("TABLE_NAME"));
            }
            // Sorted with compareToIgnoreCase, so [b, A, c] gives [A, b, c]. A SQLException
            // becomes LcapRdbPluginException.
            return viewNames.stream().sorted(String::compareToIgnoreCase).collect(Collectors.toList());
        } catch (SQLException e) {
            throw new LcapRdbPluginException("获取视图信息失败", e);
        }
    }


}
