/*
 * First-order low-pass filter whose state is the last output. Each call moves that output alpha of
 * the way toward the new input, so with alpha 0.1 the inputs 10 and 20 give 10 and then 11.
 */
package com.bratevex.xkkspy.utils;

/**
 * 低通滤波
 */
public class LowPassFilter {

    private float alpha; //平滑系数
    private float lastOutput = Float.NaN; //上次输出值（用于实现一阶低通滤波器）

    public LowPassFilter(float alpha) {
        this.alpha = alpha;
    }

    public float filter(float input) {
        //如果是NaN/无，则初始化（可能值和输入一样）
        if (Float.isNaN(lastOutput)) {
            lastOutput = input;
        }
        lastOutput = alpha * input + (1 - alpha) * lastOutput;
        return lastOutput;
    }
}
