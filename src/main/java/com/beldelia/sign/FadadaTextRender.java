/*
 * Finds where a keyword appears on one PDF page as iText's parser streams the page's text.
 * renderText appends each glyph to a running buffer. Once the buffer holds the keyword, it adds a
 * SearchResult from the matching glyph's baseline box to the shared list and restarts the buffer.
 * The other callbacks do nothing.
 */
package com.beldelia.sign;

import com.itextpdf.awt.geom.Rectangle2D;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.LineSegment;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import java.util.List;

public class FadadaTextRender implements RenderListener{
	
	private StringBuffer sb;
	
	private List<SearchResult> searchResults;
	
	private String keyword;
	
	private int pageNum;
	
	public FadadaTextRender(int pageNum,StringBuffer sb,List<SearchResult> searchResults, String keyword) {
		this.pageNum = pageNum;
		this.sb = sb;
		this.searchResults = searchResults;
		this.keyword = keyword;
	}
	
	
	@Override
	public void beginTextBlock() {
	}

	@Override
	public void renderText(TextRenderInfo renderInfo) {
	    List<TextRenderInfo> lst = renderInfo.getCharacterRenderInfos();
        for (TextRenderInfo info : lst) {
            sb.append(info.getText());
            // The whole buffer is searched after every glyph, so a keyword split across several
            // renderText calls is still found; an empty keyword matches on every glyph.
            if (sb.toString().indexOf(keyword) != -1) {
                LineSegment ls = info.getBaseline();
                Rectangle2D.Float rect = ls.getBoundingRectange();
                // 基线与上下沿同高时按旋转页面处理
                if (ls.getBoundingRectange().getY() != info.getDescentLine().getBoundingRectange().getY() || ls.getBoundingRectange().getY() != info.getAscentLine().getBoundingRectange().getY()) {
                	// X example: minX 100, glyph width 10 and keyword length 4 give 100 + 10 - 4 *
                	// 5 = 90.
                	searchResults.add(new SearchResult(pageNum, rect.getMinX() + rect.getWidth() - keyword.length() * (rect.getWidth()/2), rect.getMinY() , rect.getMaxX(), rect.getMaxY(), rect.getWidth()));
				}else {
					searchResults.add(new SearchResult(pageNum, rect.getMinY() + rect.getWidth() - keyword.length() * (rect.getWidth()/2), 595-rect.getMinX() , rect.getMaxX(), rect.getMaxY(), rect.getWidth()));
				}
                sb = new StringBuffer();
            }
        }
	}

	@Override
	public void renderImage(ImageRenderInfo renderInfo) {
	}

	@Override
	public void endTextBlock() {
	}

}
