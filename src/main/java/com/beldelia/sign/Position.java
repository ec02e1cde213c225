/*
 * Seal rectangle in page coordinates, given by its lower-left corner (x, y) and upper-right corner
 * (rrx, rry), with constructors for none, two or all four values and plain setters.
 */
package com.beldelia.sign;

/**
 * 签章位置：左下角 (x, y) 与右上角 (rrx, rry)，页面坐标
 */
public class Position {

	// 左下角横坐标
	private double x;

	// 左下角纵坐标
	private double y;

	// 右上角横坐标
	private double rrx;

	// 右上角纵坐标
	private double rry;

	public Position() {
	}

	/**
	 * The corner rrx/rry stays at 0.0 here, so callers that use only a point must set it before
	 * treating this as a full rectangle.
	 */
	public Position(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Position(double x, double y, double rrx, double rry) {
		this.x = x;
		this.y = y;
		this.rrx = rrx;
		this.rry = rry;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getRrx() {
		return rrx;
	}

	public void setRrx(double rrx) {
		this.rrx = rrx;
	}

	public double getRry() {
		return rry;
	}

	public void setRry(double rry) {
		this.rry = rry;
	}

	@Override
	public String toString() {
		return "Position [x=" + x + ", y=" + y + ", rrx=" + rrx + ", rry=" + rry + "]";
	}
}
