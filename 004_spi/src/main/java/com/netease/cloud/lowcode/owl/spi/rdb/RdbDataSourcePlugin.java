package com.netease.cloud.lowcode.owl.spi.rdb;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.PluginJdbcInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbAccountInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnMapping;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDataSource;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbIndexInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbSequenceInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbTableInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbBatchInsertParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDeleteParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDmlPrepareSql;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbInsertParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbSelectParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbUpdateParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.maven.MavenDependence;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.MyBaitsBatchInsertMeta;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.MyBaitsInsertMeta;
import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.IdentifierCaseEnum;

import java.sql.Connection;
import java.sql.Driver;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * 数据源插件抽象接口
 * <p>
 * 1. 定义数据源特征
 * 2. 定义数据源的交互接口规约
 *
 */
public interface RdbDataSourcePlugin {

    /**
     * Interface fields are implicitly public static final, so every plugin implementation sees
     * this same constant.
     */
    String IDE_VERSION = "3.8.2";

    /**
     * 获取JDBC信息
     *
     * @return JDBC信息
     */
    PluginJdbcInfo getPluginJdbcInfo();

    /**
     * 获取数据库类型
     *
     * @return 数据库类型
     */
    String dbType();

    /**
     * 该数据库类型是在那个数据库基础上的逆向，若无依赖，返回null
     *
     * @return 依赖类型
     */
    default String baseOnDbType() {
        // Null means the type builds on no other database type, so callers must handle a null
        // result.
        return null;
    }

    /**
     * 生成jdbcUrl
     *
     * @param dataSourceInfo 数据源信息
     * @return jdbcUrl
     */
    String getJdbcUrl(RdbDataSource dataSourceInfo);

    /**
     * 获取数据库驱动
     *
     * @param dataSource 数据源信息
     * @return 数据库驱动
     */
    Driver getJdbcDriver(RdbDataSource dataSource);

    /**
     * 获取数据库驱动JAR的maven依赖信息
     *
     * @return maven依赖信息
     */
    MavenDependence mavenDependence();

    /**
     * 获取数据库驱动依赖的相关第三方jar的pom全量依赖, 注意要包含顶层数据库驱动本身的jar包
     *
     * @return pom maven第三方全量依赖
     */
    List<MavenDependence> mavenDependences();

    /**
     * 获取数据库 rawDataType 到标准标识符的索引
     *
     * @return key：标准字典值 value：数据库支持的rawDataType
     */
    Map<String, List<RdbColumnMapping>> getDbColumnTypeMappings();

    /**
     * 返回数据库列表
     *
     * @param connection jdbc连接
     * @return schema列表
     */
    List<String> showDatabases(Connection connection);

    /**
     * 返回数据库表列表
     *
     * @param connection   数据库连接
     * @param databaseName 数据库名
     * @return 表名列表
     */
    List<String> showTables(Connection connection, String databaseName);

    /**
     * 展示表索引
     *
     * @param connection    数据库连接
     * @param databaseName  数据库名
     * @param rawTableName  表名
     * @return 索引列表
     */
    List<RdbIndexInfo> showIndexes(Connection connection, String databaseName, String rawTableName);

    /**
     * 返回表结构信息
     *
     * @param connection   数据库连接
     * @param databaseName 数据库名
     * @param rawTableName 表名
     * @return 表结构信息
     */
    RdbTableInfo describeTable(Connection connection, String databaseName, String rawTableName);

    /**
     * 返回数据库Sequence列表
     *
     * @param connection   数据库连接
     * @param databaseName 数据库名
     * @return sequence列表
     */
    List<RdbSequenceInfo> showSequences(Connection connection, String databaseName);

    /**
     * 获取表大小，查询不到默认返回-1
     *
     * @param connection   数据库连接
     * @param databaseName 数据库名称
     * @param rawTableName 表名
     * @return -1 或 !-1
     */
    long tableSize(Connection connection, String databaseName, String rawTableName);

    /**
     * 展示账户信息
     *
     * @param connection   数据库连接
     * @param databaseName 数据库名
     * @param privilege    需要校验的权限
     * @return 账户信息
     */
    RdbAccountInfo showAccountInfo(Connection connection, String databaseName, String privilege);

    /**
     * 返回下发表结构的建表sql
     *
     * @param table 表数据
     * @return sql
     */
    String toCreateTableSql(RdbTableInfo table);

    /**
     * 删除表的结构，用于回滚
     *
     * @param tableInfo 表
     * @return sql
     */
    String toDropTableSql(RdbTableInfo tableInfo);

    /**
     * 重命名表名
     *
     * @param oldTableInfo 原表
     * @param newTableInfo 新表
     * @return sql
     */
    String toRenameTableSql(RdbTableInfo oldTableInfo, RdbTableInfo newTableInfo);

    /**
     * 向表添加字段
     *
     * @param tableInfo        表名
     * @param rdbColumnInfo 要新添加的字段信息
     * @return sql
     */
    String toAddTableColumnSql(RdbTableInfo tableInfo, RdbColumnInfo rdbColumnInfo);

    /**
     * 删表的字段，用于回滚
     *
     * @param tableInfo        表
     * @param rdbColumnInfo 字段
     * @return sql
     */
    String toDropTableColumnSql(RdbTableInfo tableInfo, RdbColumnInfo rdbColumnInfo);

    /**
     * 将db中的字段更新
     *
     * @param tableInfo        表
     * @param oldRdbColumnInfo 原字段
     * @param newRdbColumnInfo 新字段
     * @return sql
     */
    String toAlterTableColumnSql(RdbTableInfo tableInfo, RdbColumnInfo oldRdbColumnInfo, RdbColumnInfo newRdbColumnInfo);

    /**
     * 添加索引
     *
     * @param tableInfo 表
     * @param indexInfo 要添加的索引
     * @return sql
     */
    String toAddTableIndexSql(RdbTableInfo tableInfo, RdbIndexInfo indexInfo);

    /**
     * 删除表总的索引
     *
     * @param tableInfo 表
     * @param indexInfo 要删除的索引
     * @return sql
     */
    String toDropTableIndexSql(RdbTableInfo tableInfo, RdbIndexInfo indexInfo);

    /**
     * 更新表中的索引
     *
     * @param tableInfo    表
     * @param oldIndexInfo 原索引
     * @param newIndexInfo 新索引
     * @return sql
     */
    String toRenameTableIndexSql(RdbTableInfo tableInfo, RdbIndexInfo oldIndexInfo, RdbIndexInfo newIndexInfo);

    /**
     * 设置自增字段的初始值
     *
     * @param tableInfo      表信息
     * @param rdbColumnInfo  要设置自增的字段信息
     * @param autoIncrement  设置的自增初始值
     * @param isCloseable    是否可以闭合该列auto_increment属性即，将自增修复为普通数值
     * @return sql
     */
    String toSetAutoIncrement(RdbTableInfo tableInfo, RdbColumnInfo rdbColumnInfo, long autoIncrement, boolean isCloseable);

    /**
     * 返回插入数据操作sql
     *
     * @param inser 插入sql的参数信息
     * @return sql
     */
    RdbDmlPrepareSql toInsertSql(RdbInsertParam inser);

    /**
     * 返回批量插入数据操作参数化的sql
     *
     * @param insert     插入sql的参数信息
     * @param isPrepared 是否预编译
     * @return sql
     */
    RdbDmlPrepareSql toBatchInsertSql(RdbBatchInsertParam insert, boolean isPrepared);

    /**
     * 返回更新数据操作sql
     *
     * @param update 更新sql所需的参数信息
     * @return sql
     */
    RdbDmlPrepareSql toUpdateSql(RdbUpdateParam update);

    /**
     * 返回删除数据的操作sql
     *
     * @param delete 删除sql所需的参数信息
     * @return sql
     */
    RdbDmlPrepareSql toDeleteSql(RdbDeleteParam delete);

    /**
     * 查询数据操作
     * @param select  查询数据sql所需要的信息
     * @return sql
     */
    RdbDmlPrepareSql toSelectSql(RdbSelectParam select);

    /**
     * 解析SQL语句，生成表结构信息
     *
     * @param createSql 建表语句
     * @return 表结构信息
     */
    RdbTableInfo parseCreateSql(String createSql);

    /**
     * 根据数据库类型给关键字加上包围符号
     *
     * @param keyword 关键字
     * @return 字符串
     */
    String wrapKeyword(String keyword);

    /**
     * 根据数据库类型给表名加上包围符号
     *
     * @param databaseName 数据库名
     * @param tableName    表名
     * @return 字符串
     */
    String wrapTableName(String databaseName, String tableName);

    /**
     * 添加limit条件, 跳过的行数==0
     *
     * @param selectStatement sql
     * @param limit           最大行数
     */
    @Deprecated
    String wrapLimitClause(String selectStatement, String limit, String orderByClause);

    /**
     * 添加limit条件, 跳过的行数>=0
     *
     * @param selectStatement sql
     * @param skipRowNum      跳过的行数
     * @param limit           最大行数
     */
    String wrapLimitClause(String selectStatement, String skipRowNum, String limit, String orderByClause);

    /**
     * 使用select更新id
     *
     * @param databaseName sql
     * @param bindTable    主表名
     * @param bindColumn   主键字段
     * @param sqlWhere     where条件
     * @param lastKeyValue 主键
     */
    String wrapSelectKey(String databaseName, String bindTable, String bindColumn, String sqlWhere, String lastKeyValue);

    /**
     * 将值按照对应存储方式做包装,支持null用空字符替代
     *
     * @param binaryValue 字节数组值
     * @return 包装后的字节数组文本
     */
    String wrapBinaryValue(String binaryValue);

    /**
     * 将值按照对应存储方式做包装,支持null用null替代
     *
     * @param bool 布尔值
     * @return 包装后的布尔文本
     */
    default String wrapBooleanValue(Boolean bool){
        // Null stays null so the caller can emit SQL NULL. Otherwise the text is true or false
        // with no quotes.
        return (bool == null) ? null : bool.toString();
    }

    /**
     * 将值按照对应存储方式做包装,支持null用null替代
     *
     * @param str 文本
     * @return 包装后的文本
     */
    default String wrapStringValue(String str){
        // The text goes between single quotes as is, so abc becomes 'abc'. Null stays null rather
        // than becoming an empty literal.
        return (str == null) ? null : "'" + str + "'";
    }

    /**
     * 将值按照对应存储方式做包装,支持null用null替代
     *
     * @param number 数字
     * @return 包装后的文本
     */
    default String wrapNumberValue(Number number) {
        // Numbers are not quoted and use Number.toString, so a Long 7 gives 7 and a Double 12.5
        // gives 12.5.
        return (number == null) ? null : number.toString();
    }

    /**
     * 将值按照对应存储方式做包装
     *
     * @param date 时间
     * @return 包装后的时间文本
     */
    default String wrapDateValue(LocalDate date) {
        // Null returns early, so a null value never reaches the formatter or the exception path.
        if (date == null) {
            return null;
        }
        String result = null;
        try {
            // A new formatter is built on each call. The year prints as four digits and month and
            // day as two, so month 3 day 7 gives -03-07.
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            result = date.format(inputFormatter);
        } catch (Exception e) {
            // Any formatting failure is rethrown as the plugin exception, carrying the value, the
            // pattern and the original cause.
            throw new LcapRdbPluginException("时间格式化失败，value=" + date + ", format=【yyyy-MM-dd】", e);
        }
        // Quoted so the date can be spliced into SQL text as a string literal.
        return "'" + result + "'";
    }


    /**
     * 将值按照对应存储方式做包装
     *
     * @param time 时间
     * @return 包装后的时间文本
     */
    default String wrapTimeValue(LocalTime time) {
        if (time == null) {
            return null;
        }
        String result = null;
        try {
            // HH is the 24-hour clock, so 9:05 PM gives 21:05:00. Any fraction of a second is
            // dropped.
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("HH:mm:ss");
            result = time.format(inputFormatter);
        } catch (Exception e) {
            throw new LcapRdbPluginException("时间格式化失败，value=" + time + ", format=【yyyy-MM-dd】", e);
        }
        // Quoted so the time can be spliced into SQL text as a string literal.
        return "'" + result + "'";
    }

    /**
     * 将值按照对应存储方式做包装
     *
     * @param datetime 时间
     * @return 包装后的时间文本
     */
    default String wrapDatetimeValue(ZonedDateTime datetime) {
        if (datetime == null) {
            return null;
        }
        String result = null;
        try {
            // The z letter appends the zone's short name after the seconds. Fractions of a second
            // are dropped, so only whole seconds reach the literal.
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z");
            result = datetime.format(inputFormatter);
        } catch (Exception e) {
            throw new LcapRdbPluginException("时间格式化失败，value=" + datetime + ", format=【yyyy-MM-dd HH:mm:ss z】", e);
        }
        // Quoted so the timestamp can be spliced into SQL text as a string literal.
        return "'" + result + "'";
    }

    /**
     * 查询sql自定义函数
     *
     * @param functionName  函数名
     * @param argumentList  参数列表
     * @param typeList      参数类型列表
     * @return  包装后函数文本
     */
    String wrapFunction(String functionName, List<String> argumentList, List<String> typeList);

    /**
     * SQL 拼接函数
     *
     * @param values 表达式及常量
     * @return  包装后包装执行
     */
    String wrapConcatFunction(String... values);

    /**
     * 生成创建schema的sql
     *
     * @param database 数据库名
     * @return sql
     */
    String toCreateDatabaseSql(String database);

    /**
     * 生成删除schema的sql
     *
     * @param database 数据库名
     * @return sql
     */
    String toDeleteDatabaseSql(String database);

    /**
     * 生成创建数据库账户的sql
     *
     * @param accountInfo 账户信息
     * @return sql
     */
    String toCreateDbAccountSql(RdbAccountInfo accountInfo);

    /**
     * 生成删除数据库账户的sql
     *
     * @param accountInfo 账户信息
     * @return sql
     */
    String toDeleteDbAccountSql(RdbAccountInfo accountInfo);

    /**
     * 授予数据库账户权限
     *
     * @param accountInfo  账户信息
     * @param databaseName 数据库名
     * @return sql
     */
    String toGrantPrivilegeSql(RdbAccountInfo accountInfo, String databaseName);

    /**
     * 生成清空数据库sql
     *
     * @param tableInfo 表信息
     * @return sql
     */
    String toTruncateTableSql(RdbTableInfo tableInfo);

    /**
     * 给count加上特定的关键字
     *
     * @param countKey count使用特定的关键字
     * @return sql
     */
    String wrapCountClause(String countKey);

    /**
     * 校验数据源连接SQL
     *
     * @return sql
     */
    String getValidationQuery();

    /**
     * 生成case when表达式
     * @param field 字段
     * @param elseValue else后的字符值，非字符需要自行拼接引号
     * @param caseConditions case后条件集合，条件带引号(字符)，非表达式需要自行拼接引号。
     * @return case表达
     */
    String wrapCaseWhenStatement(String field, String elseValue, List<String> caseConditions);

    /**
     * 根据数据库类型添加错误信息
     *
     * @param baseMessage 原始错误信息
     * @return 包含错误信息的 SQL 语句
     */
    String wrapErrorMessage(String baseMessage);

    /**
     * 获取数据库标识符的大小写
     *
     * @param connection 数据库连接
     * @return 大小写标识符
     */
    IdentifierCaseEnum getIdentifierCase(Connection connection);

    /**
     * 拼接myBaits批量插入sql
     *
     * @param meta 参数对象
     * @return 可执行的sql
     */
    String dialogMyBaitsBatchInsert(MyBaitsBatchInsertMeta meta);

    /**
     * 拼接myBaits插入sql
     *
     * @param meta 参数对象
     * @return 可执行的sql
     */
    String dialogMyBaitsInsert(MyBaitsInsertMeta meta);

    /**
     * 获取物理类型的jdbc映射类型
     *
     * @param originObject 原始对象
     * @return 目标对象
     */
    String getJdbcType(Object originObject);

    /**
     * 删除sql
     *
     * @param tableName 表名
     * @return delete 语句
     */
    String dialogDeleteFrom(String tableName);

    /**
     * not null sql拼接
     * @param columnName 列名
     * @return 拼接结果
     */
    String dialogIsNotNull(String columnName);

    /**
     * in with sub query
     *
     * @param columnName 列名
     * @param subQuery 子查询
     * @return 拼接结果
     */
    String dialogInWithSubQuery(String columnName, String subQuery);

    /**
     * limit是否依赖orderBy
     *
     * @return 是否
     */
    Boolean isLimitNeedOrderBy();

    /**
     * 获取shemas列表（外部使用）
     *
     * @param connection 数据库连接
     * @return shemas列表
     */
    List<String> showSchemas(Connection connection);

    /**
     * 包装Schema的名称
     *
     * @param schemaName schema名称
     * @param wrapCase   是否处理大小写
     * @return 包装结果
     */
    String wrapSchemaName(String schemaName, boolean wrapCase);

    /**
     * 获取视图
     *
     * @param connection   数据库连接
     * @param databaseName 数据库名
     * @return 视图列表
     */
    List<String> showViews(Connection connection, String databaseName);
}
