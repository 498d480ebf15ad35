/*
 * One column of a MyBatis insert: its name and value as expressions, plus a flag that SqlTextTest
 * shows keeps the column out of generated inserts.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.process;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.expression.MybatisExpression;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MyBaitsColumnValue {

    private MybatisExpression column;

    private MybatisExpression value;

    private boolean autoIncrement;
}
