/*
 * Converts a seal placement point into the rectangle a seal image covers on a PDF page. Image
 * sizes come from the image file or a 240x160 default. Both the point and the sizes are divided by
 * rate, the configured preview width over the page width. change and change4page treat the point
 * as the seal centre on a top-left preview and flip y to a bottom origin; nochange keeps the point
 * as given and clamps the box to A4 through roundpos.
 */
package com.beldelia.sign;

import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.math.MathArith;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class PositionUtil {
	
	private static Logger logger = Logger.getLogger(PositionUtil.class);

	/**
	 * 图片默认宽度
	 */
	public static double DEFAULT_PIC_WIDTH = SystemConfig.getPicwidth();
	/**
	 * The factor 1.414 is about the A4 height-to-width ratio 842/595. DEFAULT_PIC_WIDTH is read
	 * from configuration when the class loads, so pic.default.width must exist by then.
	 */
	public static double DEFAULT_PIC_HEIGHT = DEFAULT_PIC_WIDTH * 1.414;
	
	/**
	 * A4默认宽度/高度
	 */
	public static double DEFAULT_A4_WIDTH = 595.0;
	public static double DEFAULT_A4_HEIGHT = 842.0;
	
	/**
	 * 获取与A4的默认转换率
	 * @Title: getChangeRate
	 * @Description: 获取与A4的默认转换率
	 */
	public static double getChangeRate() {
		return MathArith.div(DEFAULT_PIC_WIDTH, DEFAULT_A4_WIDTH);
	}
	
	/**
	 * 未传入图片地址时使用的默认尺寸
	 */
	private static float defaultImgWidth = 240;
	private static float defaultImgHeight = 160;
	
	/**
	 * 根据传入的坐标，页尺寸，图片地址，返回转换后的坐标(根据印章图片计算)(默认图片宽度)
	 * 原点坐标系左上角x y 
	 * @return Position(坐标对象)
	 */
	public static Position change(double x,double y,String imgsrc,Rectangle rc){
		Position pos = new Position();
		//坐标不为正时返回原点坐标
		if (x <= 0 || y <= 0 ) {
			return new Position(0,0);
		}
		float width = 0;
		float height = 0;
		if(StringUtils.isBlank(imgsrc)){
			width = defaultImgWidth;
			height = defaultImgHeight;
		} else {
			Image img = null;
			try {
				img = Image.getInstance(imgsrc);
				width = img.getWidth();
				height = img.getHeight();
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("出错了："+e);
				// A missing or unreadable image makes the method return null, so callers must
				// check for it.
				return null;
			}
		}
		//默认宽度与页面宽度之间的转换比例
		double rate = MathArith.div(DEFAULT_PIC_WIDTH, rc.getWidth());
		//当前图片宽和高
		double imgwidth = MathArith.div(width, rate);
		double imgheight = MathArith.div(height, rate);
		//换算为页面尺寸下的坐标
		double xx = MathArith.div(x, rate);
		double yy = MathArith.div(y, rate);
		//设置图片的中心点为坐标，与页面预览一致。
		xx = MathArith.sub(xx, imgwidth/2.0);
		// y轴翻转为以页面底部为原点，并以图片中心为基点
		yy = MathArith.sub(MathArith.sub(rc.getHeight(), yy), imgheight / 2.0);
		//印章图片的对角坐标
		double rrx = MathArith.add(xx, imgwidth);
		// Example with a configured width of 1190 on a 595-wide, 842-high page: rate is 2, point
		// (400,300) becomes (200,150), the 240x160 default image becomes 120x80, and the box runs
		// from (140,652) to (260,732).
		double rry = MathArith.add(yy, imgheight);
		pos.setX(xx);
		pos.setY(yy);
		pos.setRrx(rrx);
		pos.setRry(rry);
		return pos;
	}
	
	/**
	 * 判定坐标如果超出范围,需要微调.
	 */
	private static Position roundpos(Position position,double width,double height,double imgwidth,double imgheight){
		// Edits the given position in place and returns that same object, shifting the box back
		// inside 0..width and 0..height while keeping its size; sb snapshots the original text
		// first because the object is mutated. The left or bottom edge is handled before the right
		// or top, so a box larger than the page ends flush with the far edge and starts below
		// zero.
		boolean unchanged = true;
		StringBuffer sb = new StringBuffer(position.toString());
		Position pos = position;
		if (position.getX() < 0) {
			double move = 0 - position.getX();
			position.setX(0.0);
			position.setRrx(position.getRrx() + move);
			unchanged = false;
			logger.info("move x");
		}
		
		if (position.getRrx() > width ) {
			double move = position.getRrx() - width;
			position.setRrx(width);
			position.setX(position.getX() - move);
			unchanged = false;
			logger.info("move rrx");
		}
		
		if (position.getY() < 0) {
			double move = 0 - position.getY();
			position.setY(0.0);
			position.setRry(position.getRry() + move);
			unchanged = false;
			logger.info("move y");
		}
		
		if (position.getRry() > height ) {
			double move = position.getRry() - height;
			position.setRry(height);
			position.setY(position.getY() - move);
			unchanged = false;
			logger.info("move rry");
		}
		if (!unchanged) {
			logger.info("坐标超出范围，开始进行纠偏");
			logger.info("before:"+sb);
			logger.info("after:"+pos);
		}
		return pos;
	}
	
	/**
	 * 根据传入的坐标，页尺寸，图片地址，返回转换后的坐标（无需进行任何转换,适用于图片类）（默认图片宽度）
	 * 原点坐标系左上角x y 
	 */
	public static Position nochange(double x,double y,String imgsrc,Rectangle rc){
		Position pos = new Position();
		//坐标不为正时返回原点坐标
		if (x <= 0 || y <= 0 ) {
			return new Position(0,0);
		}
		float width = 0;
		float height = 0;
		if(StringUtils.isBlank(imgsrc)){
			width = defaultImgWidth;
			height = defaultImgHeight;
		} else {
			Image img = null;
			try {
				img = Image.getInstance(imgsrc);
				width = img.getWidth();
				height = img.getHeight();
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("出错了："+e);
				return null;
			}
		}
		//默认宽度与页面宽度之间的转换比例
		double rate = MathArith.div(DEFAULT_PIC_WIDTH, rc.getWidth());
		//当前图片宽和高
		double imgwidth = MathArith.div(width, rate);
		double imgheight = MathArith.div(height, rate);
		
		//计算左上角坐标的原点位置
		double oriy = y - imgheight/2.0;
		double orix = x -  imgwidth / 2.0;
		//印章图片的右下角坐标
		double rrx = MathArith.add(orix, imgwidth);
		double rry = MathArith.add(oriy, imgheight);
		pos.setX(orix);
		pos.setY(oriy);
		pos.setRrx(rrx);
		pos.setRry(rry);
		// Clamping uses the A4 size, not rc, which here only sets the scale rate.
		pos = roundpos(pos, DEFAULT_A4_WIDTH, DEFAULT_A4_HEIGHT, imgwidth, imgheight);
		return pos;
	}
	
	
	/**
	 * 根据传入的坐标，页尺寸，图片地址，返回转换后的坐标（根据印章图片计算）（默认图片宽度）
	 */
	public static Position change4page(Rectangle rct ,double x,double y,String imgsrc){
		double rate = MathArith.div(DEFAULT_PIC_WIDTH, rct.getWidth());
		Position pos = new Position();
		//坐标不为正时返回原点坐标
		if (x <= 0 || y <= 0 ) {
			return new Position(0,0);
		}
		// Unlike change, there is no default image size, so imgsrc must point to a loadable image
		// or the method returns null.
		Image img = null;
		try {
			img = Image.getInstance(imgsrc);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("出错了："+e);
			return null;
		}
		//当前图片宽和高
		double imgwidth = MathArith.div(img.getWidth(), rate);
		double imgheight = MathArith.div(img.getHeight(), rate);
		//换算为页面尺寸下的坐标
		double xx = MathArith.div(x, rate);
		double yy = MathArith.div(y, rate);
		//设置图片的中心点为坐标，与页面预览一致。
		xx = MathArith.sub(xx, imgwidth/2.0);
		// y轴翻转为以页面底部为原点，并以图片中心为基点
		yy = MathArith.sub(MathArith.sub(rct.getHeight(), yy), imgheight / 2.0);
		//印章图片的对角坐标
		double rrx = MathArith.add(xx, imgwidth);
		double rry = MathArith.add(yy, imgheight);
		pos.setX(xx);
		pos.setY(yy);
		pos.setRrx(rrx);
		pos.setRry(rry);
		return pos;
	}
	
}
