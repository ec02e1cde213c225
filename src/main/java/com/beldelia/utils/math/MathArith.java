/*
 * Arithmetic on doubles done through BigDecimal. BigDecimal.valueOf uses each value's shortest
 * decimal string, so add(0.1, 0.2) returns 0.3 instead of 0.30000000000000004. Results are
 * converted back to double.
 */
package com.beldelia.utils.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算（BigDecimal）
 */
public class MathArith {

	/**
	 * 除法的默认精度（小数位数）
	 */
	private static final int DEF_DIV_SCALE = 10;

	public static double add(double v1, double v2) {
		// NaN or infinite arguments make BigDecimal.valueOf throw NumberFormatException; the same
		// applies to all four methods.
		return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
	}

	/**
	 * 除法，保留 10 位小数，四舍五入；除数为 0 时抛出 ArithmeticException
	 */
	public static double div(double v1, double v2) {
		// The scale is fixed at 10 decimals, so div(1, 3) gives 0.3333333333 and div(2, 3) rounds
		// up to 0.6666666667.
		return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
	}
}
