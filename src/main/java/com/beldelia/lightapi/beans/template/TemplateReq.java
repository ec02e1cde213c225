/*
 * Carries a template request made of a template identifier, a local File and a document URL, with
 * plain accessors and no validation or defaults.
 */
package com.beldelia.lightapi.beans.template;

import java.io.File;

public class TemplateReq {

	private String template_id;
	private File file;
	private String docUrl;

	public String getTemplate_id() {
		return template_id;
	}

	public void setTemplate_id(String template_id) {
		this.template_id = template_id;
	}
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public String getDocUrl() {
		return docUrl;
	}

	public void setDocUrl(String docUrl) {
		this.docUrl = docUrl;
	}

	/**
	 * Leaves out the file field, so the text shows only the identifier and the URL.
	 */
	@Override
	public String toString() {
		return "TemplateReq [template_id=" + template_id+", docUrl="+docUrl+"]";
	}

}
