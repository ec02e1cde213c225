/*
 * Response for PDF-to-image conversion that adds to BaseRspBean a map from each PDF to its image
 * location; the map is null until set, and the class has no toString of its own.
 */
package com.beldelia.lightapi.beans.pdf2img;

import com.beldelia.lightapi.base.BaseRspBean;

import java.util.Map;

/**
 * pdf转图片返回bean
 */
public class Pdf2ImgRsp extends BaseRspBean {

	private static final long serialVersionUID = -3144646945815541718L;
	
	private Map<String,String> picpaths;   //返回转换图片的路径信息，key是pdf,value是图片地址

	public Map<String, String> getPicpaths() {
		return picpaths;
	}

	public void setPicpaths(Map<String, String> picpaths) {
		this.picpaths = picpaths;
	}
	
	
}
