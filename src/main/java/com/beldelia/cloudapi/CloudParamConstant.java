package com.beldelia.cloudapi;

/**
 * Every field here is implicitly public static final, so each value is a compile-time constant
 * that gets copied into the classes that use it; callers must be recompiled after any value
 * changes. The string value is the request parameter key, not the field name. Some names differ
 * from their keys: PARAM_version holds "v", PARAM_contract_doctitle holds "doc_title",
 * PARAM_contract_doctype holds "doc_type" and PARAM_contract_page_number holds "page_number". So
 * when matching a key seen in a request or response, search by the value. Naming is mixed: some
 * fields use lowercase after PARAM_, some are fully uppercase, and SHOW_SIGNATURE has no PARAM_
 * prefix. Some keys also look alike, such as contract_num, contractsn and contract_id, or id_card
 * and ident_no. Adding a constant here has no effect on any request until code reads it.
 */
public interface CloudParamConstant {
	/**
	 * 应用ID
	 */
	public String PARAM_app_id = "app_id";
	/**
	 * 应用程序调用平台时的时间戳字符串。MS格式字符串，如1484187612100
	 */
	public String PARAM_timestamp = "timestamp";
	/**
	 * 云签章开放平台版本号
	 */
	public String PARAM_version = "v";
	
	/** 个人客户名称 customerName. */
	public String PARAM_customer_name = "customer_name";
	/** 客户邮箱 email. */
	public String PARAM_email = "email";
	/** 客户手机号 mobile. */
	public String PARAM_mobile = "mobile";
	/** 证件类型(0-身份证 1-护照 2-港澳通行证 3-台湾通行证... ...) . */
	public String PARAM_ident_type = "ident_type";
	/** ident_type为0时必传。身份证号。 */
	public String PARAM_id_mobile = "id_mobile";
	/** 摘要. */
	public String PARAM_msg_digest = "msg_digest";
	/** 是否自动签署 0-手动 1-自动 . */
	public String PARAM_isAuto = "isAuto";
	/** 身份证号. */
	public String PARAM_id_card = "id_card";
	/** 个人CA 密码 . */
	public String PARAM_ca_password = "ca_password";
	
	/** 单位名称 . */
	public String PARAM_organization = "organization";
	
	/** 客户编号 customerId. */
	public String PARAM_customer_id = "customer_id";
	/** 合同编号 contractNum. */
	public String PARAM_contract_num = "contract_num";
	/** * 示例：fde2c7f7cac545c8b97a7d785180edee. */
	public String PARAM_contract_id = "contract_id";
	/** 合同IDs. */
	public String PARAM_contract_ids = "contract_ids";
	/** Sha256，用于确认上传文件的唯一性。用于对比传输是否完成。. */
	public String PARAM_contract_hash = "contract_hash";
	/** 模板ID template_id. */
	public String PARAM_template_id = "template_id";
	/** 模板路径 . */
	public String PARAM_template_path = "template_path";
	/** 合同标题 . */
	public String PARAM_contract_doctitle = "doc_title";
	/** 合同类型 . */
	public String PARAM_contract_doctype = "doc_type";
	/** PdfDocPage 此参数应以 JSON 格式传入*/
	public String PARAM_contract_page_number = "page_number";
	/** 合同路径 . */
	public String PARAM_contract_path = "contract_path";
	/** 客户端地址 . */
	public String PARAM_client_url = "client_url";
	/** 唯一标识 .  32位，可为数字、字母和下划线等等*/
	public String PARAM_transaction_id = "transaction_id";
	/** 签署关键字 .  */
	public String PARAM_sign_keyword = "sign_keyword";
	/** 在关键字附近签署 参数 .  */
	public String PARAM_sign_keyword_strategy = "sign_keyword_strategy";
	/** 在指定位置签章，优先级高于关键字 . */
	public String PARAM_sign_locations = "sign_locations";
	/** 通知地址 . */
	public String PARAM_notify_url = "notify_url";
	/** 跳转地址 ( 要求 Http Url). */
	public String PARAM_return_url = "return_url";
	/** 是否使用手机端页面  . 0：否（默认）1：是*/
	public String PARAM_IS_MOBILE = "is_mobile";
	/** 用户完成签署动作（完成、拒绝、失败）后页面是否自动关闭 0：否（默认）1：是 */
	public String PARAM_IS_CLOSE = "is_close";
	/** 是否获取IMG， 接受的参数为：1或者0 "get_image_by_browser" ：1 */
	public String PARAM_GET_IMAGE_BY_BROWSER = "get_image_by_browser";
	/** 添加签名时，是否显示在跳转页面。传入参数为1或者0。 ："show_signature" 1 */
	public String SHOW_SIGNATURE = "show_signature";
	/** 需要获取的条数  . */
	public String PARAM_QUANTITY = "quantity";
	/** 有效期  . */
	public String PARAM_VALIDITY = "validity";
	// U盘合同签署使用  -- s
	/** 企业CA证书编号  . */
	public String PARAM_company_id = "company_id";
	/** 个人CA证书编号  . */
	public String PARAM_person_id = "person_id";
	/** 调用的方法名。 方法名包含： "getRandomPrivilege" (文档解密)、 "getSignPrivilege" (获取签章权限)、 "getPerSignFile" (获得对个人的签名)、 "updateTx" (更新事务)。  . */
	public String PARAM_operate_type = "operate_type";
	/** 校验证书公钥，保证客户端公钥与服务端一致，内容为使用base64解码后的cet。  . */
	public String PARAM_verify_element = "verify_element";
	// U盘合同签署使用  -- e
	
	/** 定制用户ID参数  . */
	public String PARAM_CTRIP_USER_ID = "ctrip_user_id";
	
	/** 个人指纹认证信息必须包含证件类型、证件号码、指纹、姓名  . */
	public String PARAM_NAME = "name";
	/** 个人指纹认证信息必须包含证件类型、证件号码、指纹、姓名  . */
	public String PARAM_IDENT_NO = "ident_no";
	/** 印章ID  . */
	public String PARAM_RESOURCE_ID = "resource_id";
	/** 签章ID  . */
	public String PARAM_SIGNATURE_ID = "signature_id";
	/** 生成签章ID时  . */
	public String PARAM_SIGNATURE_IMG_BASE64 = "signature_img_base64";
	/** 是否在签名下附加当前日期。是：true(默认)  否：false. */
	public String PARAM_IS_TIME = "is_time";
	/** 签章的文件类型。 针对png图片：传"img"，默认为img 针对交易块：传"hex"  . */
	public String PARAM_FILE_TYPE = "file_type";
	/** 批次编号  . */
	public String PARAM_BATCH_ID = "batch_id";
	/** 批次名称  . */
	public String PARAM_BATCH_TITLE = "batch_title";
	/**  此参数接收数据格式如下：{"签名数据hash值文件rs路径":["签名数据rs.001","签名数据rs2.002","签名数据rs2.003"]}  */
	public String PARAM_SIGN_DATA = "sign_data";
	/** 拒签原因  . */
	public String PARAM_REJECT_REASON = "reject_reason";
	/** 区分注册或者修改短信1 注册短信传入1，默认0 . */
	public String PARAM_sms_type = "sms_type";
	/** 短信验证码  . */
	public String PARAM_sms_code = "sms_code";
	/** 令牌ID  . */
	public String PARAM_token_id = "token_id";

	/** 电子合同存证时用于加密的hash值. */
	public String PARAM_hashbase64 = "hashbase64";
	/** 目击者信息(可用于证实文件的完整性和操作时间) 不超过1000个字符. */
	public String PARAM_witnessinfo = "witnessinfo";
	/** 	合同编号. */
	public String PARAM_contractsn = "contractsn";
	/** 案件编号. */
	public String PARAM_casenum = "casenum";
	/** 错误代码. */
	public String PARAM_code = "code";
	/** 描述信息. */
	public String PARAM_msg = "msg";
	/** 判断是否登录:0-false 1-true; */
	public String PARAM_is_login = "is_login";
	
}
