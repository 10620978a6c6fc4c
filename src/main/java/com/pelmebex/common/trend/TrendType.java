package com.pelmebex.common.trend;

/**
 * 趋势标识类型
 */
public enum TrendType {
    /**
     * Default type of a new Marker until a real type is set.
     */
    UNKNOW,

    WINNUMDISTRIBUTION, //中奖号码分布

    ODDEVEN, // 奇偶
    PRIMEPAY,

    NUM_N_SYNTHESIZE,
    RED_AC, // 红球 AC值
    RED_AND_SYNTHESIZE,
    NUM012,
    BLUE_SYNTHESIZE,
    SPAN_SYNTHESIZE,

    RED_THREE_REGION, //红球三区比
    RED_FIVE_REGION, //红球五区比
    RED_SEVEN_REGION, // 红球七区比
    RED_JMSHT, // 红球金木水火土
    BLUE_MOD4, //蓝球mod4
    RED_HEAD_TAIL, // 红头尾
    RED_N_MISS, // 红球N遗
    BLUE_N_MISS, // 蓝球N遗
    REDS_NEXT_BLUE, // 红球下期蓝球
    BLUE_AND_SYNTHESIZE


}
