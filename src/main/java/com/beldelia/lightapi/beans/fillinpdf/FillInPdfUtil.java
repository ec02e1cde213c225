/*
 * Fills the named AcroForm fields of a template PDF with string values and writes the flattened
 * result to dest, optionally drawing tables into it as well. All fields and table cells use one
 * embedded base font, chosen from the request before any field is touched. Each table is placed
 * either just below the first match of a keyword or on newly inserted pages, and it runs onto
 * further inserted pages when it does not fit. Table objects come from getTable, and per-row
 * column spans come from getDataColSpanRuleByLine. Page shifts from earlier tables are tracked
 * across the whole request, so each table's target page accounts for pages inserted before it;
 * every outcome is reported through a Msg rather than thrown.
 */
package com.beldelia.lightapi.beans.fillinpdf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beldelia.lightapi.enumObj.CellHorizontalAlignment;
import com.beldelia.lightapi.enumObj.CellVerticalAlignment;
import com.beldelia.lightapi.enumObj.SearchStrategy;
import com.beldelia.lightapi.enumObj.TableInsertWay;
import com.beldelia.sign.FadadaSearchTextUtil;
import com.beldelia.sign.SearchResult;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * PDF文件填充工具，设置文本域的值
 *
 */
public class FillInPdfUtil {
	
	private static Logger logger = Logger.getLogger(FillInPdfUtil.class);
	/**
	 * 字体路径，相对于工程的classpath
	 */
	private static final String FONTS_PATH ="/com/beldelia/fonts/";

	/**
	 * 填充pdf文件
	 * 
	 * @param source          模板PDF文件路径
	 * @param dest            目标PDF文件路径
	 * @param reqBean         pdf文件填充设置参数
	 * @param nametovalues    pdf文本域的值，{"name_1":"value_1", "name_2":"value_2",...}
	 *                        其中的name是pdf中的field name，同名的多个field共享相同的值,取pdf的Acrofields的DomainFields的key(注意精确匹配)
	 */
	public static Msg fillin(String source, String dest, FillInPdfReq reqBean, String nametovalues) {
		
		// Starts empty, so blank JSON fills no fields while tables can still be drawn.
		Map<String, String> namevaluemap = new HashMap<>();
		
		if(StringUtils.isNotBlank(nametovalues) ) {
			// Parsing happens outside any try block, so malformed JSON throws to the caller
			// instead of coming back as a failed Msg.
			namevaluemap = JSON.parseObject(nametovalues, new TypeReference<Map<String, String>>() {});
		}
		
		return fillin(source, dest, reqBean, namevaluemap);
	}
	

	/**
	 * 填充pdf文件
	 * 
	 * @param temp            模板PDF文件路径
	 * @param dest            目标PDF文件路径
	 * @param reqBean         pdf文件填充设置参数
	 * @param namevaluemap    pdf文本域的值，{name_1:value_1, name_2:value_2,...} 
	 *                        其中的name是pdf中的field name，同名的多个field共享相同的值,取pdf的Acrofields的DomainFields的key(注意精确匹配)
	 */
	public static Msg fillin(String temp, String dest, FillInPdfReq reqBean, Map<String, String> namevaluemap) {

		Msg msg = new Msg();

		// Checked before any file is opened, so these failures leave nothing to close.
		if (StringUtils.isBlank(temp) || StringUtils.isBlank(dest)) {
			msg.setSuccess(false);
			msg.setMsg("temp与dest不能为空");
			return msg;
		}

		File tempfile = new File(temp);

		if (!tempfile.exists()) {

			msg.setSuccess(false);
			msg.setMsg("temp文件必须存在");
			return msg;
		}

		PdfReader reader = null;
		PdfStamper stamper = null;
		FileOutputStream out = null;
		
		try {
			// The reader, output stream and stamper are opened in this order, and the finally
			// block relies on it to decide what to close.
			reader = new PdfReader(temp); // 读取pdf模板
			out = new FileOutputStream(dest);
			stamper = new PdfStamper(reader, out); // 根据模板生成要输出的pdf文档
			
			AcroFields fields = stamper.getAcroFields();

			Set<String> fieldsname = namevaluemap.keySet();
			
			Font theFirstHeaderFont = null;
			Font headersFont = null;
			Font dataFont = null;
			// One base font serves every field and every table font; known types map to their font
			// files, an unrecognised type falls back to SIMFANG, and a missing request or type
			// falls back to simsun, always embedded with Identity-H so Chinese glyphs render
			// without viewer fonts.
			BaseFont bfChinese =null;
			      //文本域填充中文
		         if (reqBean!=null&&reqBean.getFontType() != null) {
					if (FillInPdfReqFontType.SONG.getValue().equals(reqBean.getFontType())) {
						bfChinese = BaseFont.createFont(FONTS_PATH+"simsun.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
					} else if (FillInPdfReqFontType.FANG_SONG.getValue().equals(reqBean.getFontType())) {// 仿宋
						bfChinese = BaseFont.createFont(FONTS_PATH+"SIMFANG.TTF", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
					} else if (FillInPdfReqFontType.HEI_TI.getValue().equals(reqBean.getFontType())) {// 黑体
						bfChinese = BaseFont.createFont(FONTS_PATH+"SIMHEI.TTF", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
					} else if (FillInPdfReqFontType.KAI_TI.getValue().equals(reqBean.getFontType())) {// 楷体
						bfChinese = BaseFont.createFont(FONTS_PATH+"simkai.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
					}else if(FillInPdfReqFontType.MICROSOFT_YA_HEI.getValue().equals(reqBean.getFontType())){//微软雅黑
						bfChinese = BaseFont.createFont(FONTS_PATH+"msyh.ttf",BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
					}else {//默认 仿宋
						bfChinese = BaseFont.createFont(FONTS_PATH+"SIMFANG.TTF", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
					}	
		         }else {//默认 宋体
		        	bfChinese = BaseFont.createFont(FONTS_PATH+"simsun.ttf",BaseFont.IDENTITY_H ,BaseFont.EMBEDDED);
		    	}
			// Fields are filled in map order, and the first unknown name ends the call with a
			// failure after the earlier fields have already been set.
			for (String key : fieldsname) {

				String value = namevaluemap.get(key);

				AcroFields.Item item = fields.getFieldItem(key);

				if (item == null) {
					msg.setSuccess(false);
					msg.setMsg("PDF FIELD[" + key + "]不存在");
					return msg;
				}
				
	             // The base font is picked once above, for the fields and the table fonts alike.
	             fields.setFieldProperty(key, "textfont", bfChinese, null);

	             
	             //设置字体大小
	             if(reqBean!=null&&reqBean.getFontsize()!=null){
	                 // The size is applied only when the request gives one; otherwise the field
	                 // keeps its own size.
	                 fields.setFieldProperty(key, "textsize", reqBean.getFontsize(), null);
	             }
				// Setting the value after the font properties lets the field appearance be
				// generated with the chosen font.
				fields.setField(key, value); // 为字段赋值,注意字段名称是区分大小写的

			}
			
			
			/**插入表格*/
			if (reqBean!=null && reqBean.getPdfPTableReqs() != null && reqBean.getPdfPTableReqs().size() > 0) {

				// Read once before any insertion, so this stays the template's own page count.
				Integer numberOfPages = reader.getNumberOfPages();
				ColumnText columnText =  null;
				// Running total of pages inserted by all tables so far, used to place NEW_PAGE
				// tables that append after the template.
				Integer spanPage = 0;
				List<Integer> insertedPages = new ArrayList<Integer>(); // 已插入页在插入时的页码
				List<PdfPTableReq> pdfPTableReqs = reqBean.getPdfPTableReqs();
	
				for (int i = 0; i < pdfPTableReqs.size(); i++) {
					PdfPTableReq pdfPTableReq = pdfPTableReqs.get(i);
					boolean insertNewPageFlag = true;
					if (pdfPTableReq == null) {
						continue;
					}

					String keyword = pdfPTableReq.getKeyword();
					Integer cellHorizontalAlignment = pdfPTableReq.getCellHorizontalAlignment();
					Integer cellVerticalAlignment = pdfPTableReq.getCellVerticalAlignment();
					// A fresh ColumnText per table; its canvas is attached page by page in the
					// loop below.
					columnText =  new ColumnText(null);
					Integer insertTableIndex = null;
					// Top edge of the drawing column on a fresh page; keyword placement replaces
					// it with a spot under the keyword.
					Integer insertTableVertical = 790;

					if (TableInsertWay.INSERT_BY_KEYWORD.getValue().intValue() == pdfPTableReq.getInsertWay()) {
						// 1 ，采用关键字方式
						if (StringUtils.isBlank(pdfPTableReq.getKeyword())) {
							msg.setSuccess(false);
							msg.setMsg("第" + (i + 1) + "个table,当insertWay为1时，参数keyword不能为空！");
							return msg;
						}

						// The search runs on the untouched template file, not the stamped output,
						// and only the first hit is used.
						List<SearchResult> searchResults = FadadaSearchTextUtil.getKeyWordsBySearchStrategy(temp,
								keyword, SearchStrategy.FIRST.getValue());
						if (searchResults == null || searchResults.size() == 0) {

							msg.setSuccess(false);
							msg.setMsg("第" + (i + 1) + "张表,找不到关键字：\"" + keyword + "\"");
							return msg;
						}

						// The keyword is searched in the original template, so its page number is
						// shifted by each earlier inserted page that landed at or before it. For
						// example, a keyword on page 3 after 2 pages inserted at page 2 gives page 5;
						// pages appended after the template leave it at 3.
						insertTableIndex = searchResults.get(0).getPagenum();
						for (Integer inserted : insertedPages) {
							if (inserted <= insertTableIndex) {
								insertTableIndex += 1;
							}
						}

						// Places the table top 10 units under the keyword's lower edge; for
						// example, miny 500.4 rounds to 500 and gives 490.
						insertTableVertical = (int) Math.round(searchResults.get(0).getMiny()) - 10;

						// The first part of a keyword table is drawn on the existing page; no page
						// is inserted for it.
						insertNewPageFlag = false;

					} else if (TableInsertWay.NEW_PAGE.getValue().intValue() == pdfPTableReq.getInsertWay()) {

						// 插入到新的一页
						if (pdfPTableReq.getPageBegin() == null || pdfPTableReq.getPageBegin() < 1) {

							msg.setSuccess(false);
							msg.setMsg("第" + (i + 1) + "个table,当insertWay为0时，参数pageBegin非法！");
							return msg;
						}

						// A page inside the template is used as given; a pageBegin one past the
						// end is shifted by all pages inserted so far, e.g. with a 5-page
						// template, pageBegin 6 and 2 earlier inserted pages gives 8.
						if (pdfPTableReq.getPageBegin() < numberOfPages + 1) {
							insertTableIndex = pdfPTableReq.getPageBegin();
						} else {
							insertTableIndex = pdfPTableReq.getPageBegin() + spanPage;
						}

					} else {
						msg.setSuccess(false);
						msg.setMsg("第" + (i + 1) + "个table的insertWay参数无效！");
						return msg;
					}

					// Alignment codes are checked as strings against the enum value lists, and
					// null means the defaults chosen later in getTable.
					if (cellHorizontalAlignment != null && !CellHorizontalAlignment.getValueList().contains(cellHorizontalAlignment.toString())) {
						msg.setSuccess(false);
						msg.setMsg("第" + (i + 1) + "个table设置水平对齐方式参数错误！");
						return msg;
					}
					if (cellVerticalAlignment != null && !CellVerticalAlignment.getValueList().contains(cellVerticalAlignment.toString())) {
						msg.setSuccess(false);
						msg.setMsg("第" + (i + 1) + "个table设置垂直对齐方式参数错误！");
						return msg;
					}

					// Any pageBegin beyond one past the template's last page is rejected before
					// anything is drawn for this table.
					if (TableInsertWay.NEW_PAGE.getValue().intValue() == pdfPTableReq.getInsertWay()
							&& pdfPTableReq.getPageBegin() != null
							&& pdfPTableReq.getPageBegin() > numberOfPages + 1) {
						msg.setSuccess(false);
						msg.setMsg("第" + (i + 1) + "个table插入的起始页" + pdfPTableReq.getPageBegin() + "超出总的页数："
								+ numberOfPages + "+1");
						return msg;
					}

					List<String> headers = pdfPTableReq.getHeaders();
					List<List<String>> datas = pdfPTableReq.getDatas();

					PdfPTable table = null;

						try {
							//第一行合并单元格 字体信息
							Float theFirstHeaderFontsize = reqBean.getPdfPTableReqs().get(i).getTheFirstHeaderFont().getSize();
							int theFirstHeaderFontstyle  = reqBean.getPdfPTableReqs().get(i).getTheFirstHeaderFont().getStyle();
							theFirstHeaderFont = new Font(bfChinese, theFirstHeaderFontsize, theFirstHeaderFontstyle);
							//第二行表头 字体信息
							Float headersFontsize = reqBean.getPdfPTableReqs().get(i).getHeadersFont().getSize();
							int headersFontstyle  = reqBean.getPdfPTableReqs().get(i).getHeadersFont().getStyle();
							headersFont = new Font(bfChinese, headersFontsize, headersFontstyle);
							//数据字体信息
							Float dataFontsize = reqBean.getPdfPTableReqs().get(i).getDataFont().getSize();
							int dataFontstyle  = reqBean.getPdfPTableReqs().get(i).getDataFont().getStyle();
							dataFont = new Font(bfChinese, dataFontsize, dataFontstyle);
							
							// Column-count, width and span mismatches surface as RuntimeExceptions
							// from getTable and are returned with the table's number.
							table = getTable(headers, datas, theFirstHeaderFont, headersFont,dataFont, pdfPTableReq.getCellHeight(),
									cellHorizontalAlignment, cellVerticalAlignment, pdfPTableReq);
						} catch (Exception e) {
							logger.error("第" + (i + 1) + "张表，" + e.getMessage());
							msg.setSuccess(false);
							msg.setMsg("第" + (i + 1) + "张表，" + e.getMessage());
							return msg;
						}

						columnText.addElement(table);

						// Each pass lays out as much of the table as fits on one page.
						while (true) {

							if (insertNewPageFlag) {
								// A new page takes the size of page 1 and pushes the page at that
								// index and everything after it down by one.
								stamper.insertPage(insertTableIndex, reader.getPageSize(1)); // 插入到第几页
								insertedPages.add(insertTableIndex);
							}

							// The column spans x from 36 to 559, with its bottom at y 36 and its
							// top at insertTableVertical, drawn over the page content.
							columnText.setCanvas(stamper.getOverContent(insertTableIndex)); // 设置ColumnText
																							// 载体
							columnText.setSimpleColumn(36, 36, 559, insertTableVertical);

							// go() writes as many rows as fit, and hasMoreText reports whether
							// rows are left over for another page.
							if (!ColumnText.hasMoreText(columnText.go())) {// 判断是否有数据没有写入，即判断下页是否有继续显示内容
								if (TableInsertWay.NEW_PAGE.getValue().intValue() == pdfPTableReq.getInsertWay()) {

									// A NEW_PAGE table's first page is counted only here, because
									// its continuation pages are already counted in the overflow
									// step below.
									spanPage = spanPage + 1;
								}
								break;
							}

							// Overflow continues on a page inserted right after the current one,
							// starting again at the top, and this also applies to keyword tables.
							insertTableIndex += 1;
							spanPage += 1;
							insertNewPageFlag = true;
							insertTableVertical = 790;
						}

					  
					}

	         }
			
			// Set before the stamper closes in finally, when the font is written, so only the
			// glyphs used are embedded.
			if (bfChinese != null) {
				bfChinese.setSubset(true);
			}
			// 表单域扁平化，填充后不可编辑
			stamper.setFormFlattening(true);
			// The flattening and the writing of dest both take effect when the stamper closes in
			// finally.
			msg.setSuccess(true);
			msg.setMsg("填充成功");
			return msg;
				
		} catch (Exception e) {
			// Covers template, font and search errors and a null value map; the message includes
			// the exception text.
			e.printStackTrace();
			msg.setSuccess(false);
			msg.setMsg("填充报错了：" + e);
			return msg;
		} finally {
			// Every return above, failures included, passes through here; closing the stamper
			// writes the output and closes out, so out is closed directly only when the stamper
			// was never built.
			try {
				if (stamper != null) {
					stamper.close();
				} else if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The returned Msg is this same object, so a close failure turns an already
				// returned success into a failure for the caller.
				msg.setSuccess(false);
				msg.setMsg("填充报错了：" + e);
			}

			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取pdf表格
	 * @param headers         表头列表
	 * @param datas           表格数据（不包含表头）
	 * @param theFirstHeaderFont   合并单元格字体
	 * @param headersFont     表头字体
	 * @param dataFont        数据字体
	 * @param cellHeight      单元个高度
	 * @param cellHorizontalAlignment   单元格内容水平对齐方式(显示的位置)
	 * @param cellVerticalAlignment        单元格内容垂直对齐方式
	 * @param pdfPTableReq    表格设置参数
	 * @return 生成的表格
	 */
	public static PdfPTable getTable(List<String> headers,List<List<String>> datas,Font theFirstHeaderFont,Font headersFont,Font dataFont,Float cellHeight,Integer cellHorizontalAlignment,Integer cellVerticalAlignment,PdfPTableReq pdfPTableReq) {
		
		// The header list fixes the column count even when all its entries are blank.
		Integer colCount = headers.size(); //列的个数
		boolean borderFlag = pdfPTableReq.isBorderFlag();
		float[] relativeWidths = new float[colCount];
		PdfPTable table = null;
		//准备设置表格列的相对宽度
		if(pdfPTableReq.getColWidthPercent() !=null && pdfPTableReq.getColWidthPercent() .size() > 0 && pdfPTableReq.getColWidthPercent().contains(-1)) {
			for(int i = 0  ; i < colCount ; i++) {
				relativeWidths[i] = 1;
			}	
		}else if(pdfPTableReq.getColWidthPercent() !=null && pdfPTableReq.getColWidthPercent().size() > 0) {
			// An explicit width list must have exactly one entry per column.
			if(pdfPTableReq.getColWidthPercent().size() !=colCount) {
				throw new RuntimeException("表列宽的比例个数（"+pdfPTableReq.getColWidthPercent().size()+"）与表头个数不一致！");
			}
			List<Integer> colWidthPercent = pdfPTableReq.getColWidthPercent();
			for(int i = 0  ;  i  < colWidthPercent.size()  ;i++ ) {
				relativeWidths [i] = colWidthPercent.get(i);
			}
		}else {
		
		// 平均分配表格
		for(int i = 0 ; i <colCount ; i++ ) {
			// Equal split, e.g. 4 columns give 25 each.
			relativeWidths [i] = 100.0f/colCount;
		}
		}
		// 设置表格列的宽度
		table = new PdfPTable(relativeWidths);		

		// 设置表格占据页面宽度百分比
		table.setWidthPercentage(100);
		table.getDefaultCell().setUseAscender(true); //在垂直对齐单元格内容时使用字符的上伸部
		table.getDefaultCell().setUseDescender(true);//在垂直对齐单元格内容时使用字符的下伸部
		
		PdfPCell cell = null;
		
		//获取表头的行数,包含合并单元格行
		Integer headerRows = 0;
		
		if (StringUtils.isNotBlank(pdfPTableReq.getTheFirstHeader())) {
			// An optional title row spanning all columns, centred on grey, counted as a header
			// row.
			cell = new PdfPCell(new Phrase(pdfPTableReq.getTheFirstHeader(),theFirstHeaderFont));
			cell.setColspan(colCount);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
			if (!borderFlag) {
				cell.setBorder(0);
			}
			table.addCell(cell);
			headerRows += 1;
		}
		
		boolean hasSecondHeader = false;
		// The header row is drawn only if at least one header is non-blank, and then all headers
		// are drawn, blank ones included.
		for(String header:headers) {
			if(StringUtils.isNotBlank(header)){
				hasSecondHeader = true;
				break;
			}
		}
		if(hasSecondHeader) {
			if(headers !=null && headers.size() > 0) {
				for(int i = 0 ; i < colCount ;i++) {
					   cell = new PdfPCell(new Phrase(headers.get(i),headersFont));
					   cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
					   if(!borderFlag) {
						   cell.setBorder(0);
					   }
					   table.addCell(cell);
					   table.getDefaultCell().setBackgroundColor(null);	   
				}
				headerRows += 1;
			}
		}
		
		//表格添加数据
		List<DataColSpanRule> dataColSpanRules = pdfPTableReq.getDataColSpanRules();
		int totalCol = 0;
		int [] colspans = null;
		// Header rows are declared only when there is data; with no data rows, no row repeats as a
		// header.
		if(datas !=null && datas.size() > 0) {
			
			List<String> linedata = null;
			
			for(int i = 0 ; i < datas.size() ; i++) {
				linedata = datas.get(i);
				
				if(linedata == null) {
					throw new RuntimeException("表的第"+(i+1)+"行数据为空！");
				}
				
				// A row shorter or longer than the header needs a span rule for its 1-based row
				// number, and the rule's spans must add up to the column count.
				if(linedata.size() !=colCount){
					
					if(dataColSpanRules ==null || (colspans = getDataColSpanRuleByLine((i+1), dataColSpanRules))==null) {
						throw new RuntimeException("表的第"+(i+1)+"行数据个数和表头的列的个数不一致！");
					}else {
						totalCol = 0;
						for(int l = 0 ;l < colspans.length ; l++) {
							totalCol += colspans[l];
						}
						
						if(totalCol !=colCount) {
							throw new RuntimeException("表的第"+(i+1)+"行数据个数和表头的列的个数不一致！");
						}
					}
					
				}
				
				// colspans is non-null only for a mismatched row, so a span rule given for a
				// full-length row is ignored.
				if(colspans !=null) {
					if(linedata.size()!=colspans.length) {
						throw new RuntimeException("表的第"+(i+1)+"行的数据个数与跨列规则的数组不一致！");
					}
					for(int j = 0 ; j < linedata.size() ; j++) {
						   cell = new PdfPCell(new Phrase(linedata.get(j),dataFont));
						   if(cellHeight !=null) {
							   cell.setMinimumHeight(cellHeight); //设置最小高度
						   }
						   // Unset alignments default to left and top.
						   cell.setHorizontalAlignment(cellHorizontalAlignment ==null?CellHorizontalAlignment.ALIGN_LEFT.getValue():cellHorizontalAlignment);
						   cell.setVerticalAlignment(cellVerticalAlignment ==null?CellVerticalAlignment.ALIGN_TOP.getValue():cellVerticalAlignment);
						   if(!borderFlag) {
							   cell.setBorder(0);
						   }
						   // For example, with 4 columns, the row [a, b] and the rule [1, 3] gives
						   // cell a one column and cell b three.
						   cell.setColspan(colspans[j]);
						   cell.setNoWrap(false);
						   table.addCell(cell);
					}
				}else {
					for(int j = 0 ; j < linedata.size() ; j++) {
						  cell = new PdfPCell(new Phrase(linedata.get(j),dataFont));
						  if(cellHeight !=null) {
							  cell.setMinimumHeight(cellHeight); //设置最小高度
						  }
						  cell.setHorizontalAlignment(cellHorizontalAlignment ==null?CellHorizontalAlignment.ALIGN_LEFT.getValue():cellHorizontalAlignment);
						  cell.setVerticalAlignment(cellVerticalAlignment ==null?CellVerticalAlignment.ALIGN_TOP.getValue():cellVerticalAlignment);
						  if(!borderFlag) {
							  cell.setBorder(0);
						  }
						  cell.setNoWrap(false);
						  table.addCell(cell);
					  }
				}
				// Cleared so one row's span rule never carries over to the next row.
				colspans =  null;
			}
			// When the table breaks across pages, these leading rows are repeated at the top of
			// each page.
			table.setHeaderRows(headerRows);
		
		}else {
			//否则不设置表头
			table.setHeaderRows(0);
		}
		table.setFooterRows(0);
		table.setSpacingBefore(10);
		table.setSpacingAfter(10);
		return table;
	}
	
	
	/**
	 * Returns the spans of the first rule whose line equals the given 1-based row number, or null
	 * when no rule matches.
	 */
	private static int[] getDataColSpanRuleByLine(Integer line,List<DataColSpanRule> dataColSpanRules) {
		int [] result = null;
		if(dataColSpanRules ==null) {
			return result;
		}
		for(DataColSpanRule rule:dataColSpanRules) {
			// equals compares the Integer values rather than the object references.
			if(rule.getLine().equals(line)) {
				return rule.getColSpanRule();
			}
		}
		return result;
	}
	
}
