package com.beldelia.lightapi.impl;

import com.beldelia.lightapi.base.ReturnBase;
import com.beldelia.lightapi.beans.DataSign.GetSignatureCertReq;
import com.beldelia.lightapi.beans.DataSign.PostSignDataReq;
import com.beldelia.lightapi.beans.DataSign.PreSignDataReq;
import com.beldelia.lightapi.beans.DataSign.SmsDataSignReq;
import com.beldelia.lightapi.beans.DataSign.VerifyDataSignReq;
import com.beldelia.lightapi.beans.authorization.AuthorizationReq;
import com.beldelia.lightapi.beans.authorization.AuthorizationRsp;
import com.beldelia.lightapi.beans.certification.GetCertificationPageUrlReq;
import com.beldelia.lightapi.beans.certification.GetCertificationResultReq;
import com.beldelia.lightapi.beans.certification.GetCertificationResultRsp;
import com.beldelia.lightapi.beans.conformity.cert.ApplyClientCertReq;
import com.beldelia.lightapi.beans.conformity.cert.ApplyClientNumCertRsp;
import com.beldelia.lightapi.beans.conformity.register.AccountRegisterReq;
import com.beldelia.lightapi.beans.conformity.register.AccountRegisterRsp;
import com.beldelia.lightapi.beans.conformity.sign.AutoSignReq;
import com.beldelia.lightapi.beans.conformity.sign.ContractManualSignRsp;
import com.beldelia.lightapi.beans.conformity.verfiy.VerCompanyRsp;
import com.beldelia.lightapi.beans.conformity.verfiy.VerGetCompanyUrlReq;
import com.beldelia.lightapi.beans.conformity.verfiy.VerGetPersonUrlReq;
import com.beldelia.lightapi.beans.conformity.verfiy.VerGetUrlRsp;
import com.beldelia.lightapi.beans.conformity.witness.CompanyDepositReq;
import com.beldelia.lightapi.beans.conformity.witness.PersonDepositReq;
import com.beldelia.lightapi.beans.contract.ContractDownloadRequest;
import com.beldelia.lightapi.beans.contract.ContractDownloadResponse;
import com.beldelia.lightapi.beans.contract.ContractRejectSignReq;
import com.beldelia.lightapi.beans.contract.ContractRejectSignRsp;
import com.beldelia.lightapi.beans.contract.ContractVerifyReq;
import com.beldelia.lightapi.beans.contract.ContractVerifyRsp;
import com.beldelia.lightapi.beans.contract.GetUrlTokenReq;
import com.beldelia.lightapi.beans.contract.GetUrlTokenRsp;
import com.beldelia.lightapi.beans.contract.MergeContractReq;
import com.beldelia.lightapi.beans.contract.UploadContractReq;
import com.beldelia.lightapi.beans.contract.UploadContractRsp;
import com.beldelia.lightapi.beans.contract.ViewContractReq;
import com.beldelia.lightapi.beans.customer.CustomerReq;
import com.beldelia.lightapi.beans.customer.CustomerRsp;
import com.beldelia.lightapi.beans.extsign.BatchSignAutoReq;
import com.beldelia.lightapi.beans.extsign.ExtSignReq;
import com.beldelia.lightapi.beans.extsign.ExtSignRsp;
import com.beldelia.lightapi.beans.extsign.GetExtBatchSignPageReq;
import com.beldelia.lightapi.beans.extsign.GetExtSignPageReq;
import com.beldelia.lightapi.beans.fillinpdf.FillInTemplateReq;
import com.beldelia.lightapi.beans.gencert.GenCertReq;
import com.beldelia.lightapi.beans.gencert.GenCertRsp;
import com.beldelia.lightapi.beans.getSignResult.GetBatchSignResultRsp;
import com.beldelia.lightapi.beans.getSignResult.GetSignResultReq;
import com.beldelia.lightapi.beans.getSignResult.GetSignResultRsp;
import com.beldelia.lightapi.beans.hashdeposit.HashDepositRsp;
import com.beldelia.lightapi.beans.identityVerification.IdentityVerificationReq;
import com.beldelia.lightapi.beans.identityVerification.IdentityVerificationRsp;
import com.beldelia.lightapi.beans.pwdsign.InstallSignPwdPageReq;
import com.beldelia.lightapi.beans.signatureOperate.CustomSignatureRsp;
import com.beldelia.lightapi.beans.signatureOperate.SignatureOperateReq;
import com.beldelia.lightapi.beans.signatureOperate.SignatureOperateRsp;
import com.beldelia.lightapi.beans.signauto.SignAutoReq;
import com.beldelia.lightapi.beans.signauto.SignAutoRsp;
import com.beldelia.lightapi.beans.template.TemplateReq;
import com.beldelia.lightapi.beans.template.TemplateRsp;
import com.beldelia.lightapi.beans.ukey.ApplyUkeySZCACompanyReq;
import com.beldelia.lightapi.beans.ukey.ApplyUkeySZCAPersonReq;
import com.beldelia.lightapi.beans.ukey.ApplyUkeySZCARsp;
import com.beldelia.lightapi.beans.witness.ContractWitnessReq;
import com.beldelia.lightapi.beans.witness.WitnessRsp;
import com.beldelia.lightapi.beans.xc.PushContractReq;
import com.beldelia.lightapi.beans.xc.PushContractRsp;
import com.beldelia.lightapi.beans.xc.QueryAuthorizationByTimesReq;
import com.beldelia.lightapi.beans.xc.QueryAuthorizationByTimesRsp;
import com.beldelia.lightapi.beans.xc.QueryUserinfoByTimesReq;
import com.beldelia.lightapi.beans.xc.QueryUserinfoByTimesRsp;
import com.beldelia.servlet.searchtext.SearchTextReqBean;
import com.beldelia.servlet.searchtext.SearchTextRspBean;

import java.io.UnsupportedEncodingException;

/**
 * signAuto is overloaded. A SignAutoReq returns SignAutoRsp, while an AutoSignReq returns a raw
 * ReturnBase, so the argument's declared type alone picks the call. signAutoDS takes the same
 * SignAutoReq under a separate name.
 */
public interface ILightApi {

    /**
     * 1.申请证书接口
     *
     * @param req 包含客户标识 (customerId ,个人随机数
     * @return
     */

    GenCertRsp gencert(GenCertReq req);

    /**
     * 2.客户资料修改接口
     *
     * @param req 客户信息
     * @return
     */

    CustomerRsp modifyCustomer(CustomerReq req);

    /**
     * 3.上传合同 1、本接口 无模板merchantTransactionNo值返回webTransactionId 2、有模板merchantTransactionNo值返回 donorTransactionId
     *
     * @param req 上传的信息
     * @return
     */

    UploadContractRsp uploadContract(UploadContractReq req);

    /**
     * 4.上传模板
     *
     * @param req 上传参数
     * @return
     */

    TemplateRsp uploadTemplate(TemplateReq req);

    /**
     * 5.填充合同
     *
     * @param req
     * @return
     */

    UploadContractRsp fillinTemplet(FillInTemplateReq req);

    /**
     * 6.下载合同
     *
     * @param req
     * @return
     */

    ContractDownloadResponse contractDownload(ContractDownloadRequest req);

    /**
     * 7.自动签章完签章后，会自动下载合同
     *
     * @param req
     * @return
     */

    SignAutoRsp signAuto(SignAutoReq req);

    /**
     * 8.外部签署，上传合同的webTransactionId，返回一个页面的url地址
     *
     * @param req 外部签署参数
     * @return
     */

    ExtSignRsp extSign(ExtSignReq req);

    /**
     * 9.见证方签署
     *
     * @param req
     * @return
     */

    WitnessRsp witness(ContractWitnessReq req);

    /**
     * 10.查看合同 返回一个合同查看页面的url地址
     *
     * @param req
     * @return
     */

    String getViewContractUrl(ViewContractReq req);

    /**
     * 11.获取签署页面地址
     *
     * @param req
     * @return
     */

    String getSignPageUrl(GetExtSignPageReq req);

    /**
     * 12.多文档合同合并接口
     *
     * @param req
     * @return
     */

    UploadContractRsp mergeContract(MergeContractReq req);

    /**
     * 13.授权个人签署手机号授权
     *
     * @param req
     * @return
     */
    AuthorizationRsp authorization(AuthorizationReq req);

    /**
     * 14.授权签署接口
     *
     * @param req
     * @return
     */
    AuthorizationRsp authorizeSignature(AuthorizationReq req);

    /**
     * 15.身份校验
     *
     * @param req
     * @return
     */
    IdentityVerificationRsp identityVerification(IdentityVerificationReq req);

    /**
     * 16.获取实名认证页面地址
     *
     * @param req
     * @return String
     */
    String getCertificationPageUrl(GetCertificationPageUrlReq req);

    /**
     * 17.获取实名认证结果
     *
     * @param req
     * @return
     */
    GetCertificationResultRsp getCertificationResult(GetCertificationResultReq req);

    /**
     * 签署结果查询
     *
     * @param req
     * @return
     */
    GetSignResultRsp getSignResult(GetSignResultReq req);

    /**
     * 签章及签名管理接口---添加接口
     *
     * @param req
     * @return
     */
    SignatureOperateRsp addSignature(SignatureOperateReq req);

    /**
     * 签章及签名管理接口---查询接口
     *
     * @param req
     * @return
     */
    SignatureOperateRsp querySignature(SignatureOperateReq req);

    /**
     * 签章及签名管理接口---替换接口
     *
     * @param req
     * @return
     */
    SignatureOperateRsp replaceSignature(SignatureOperateReq req);

    /**
     * 签章及签名管理接口---移除接口
     *
     * @param req
     * @return
     */
    SignatureOperateRsp removeSignature(SignatureOperateReq req);

    /**
     * 签章及签名管理接口---默认印章接口
     *
     * @param req
     * @return
     */
    SignatureOperateRsp defaultSignature(SignatureOperateReq req);

    /**
     * XC-结构化数据源推送接口
     *
     * @param req
     * @return
     */
    PushContractRsp xcPushContract(PushContractReq req);

    /**
     * XC-结构化接口-用户信息查询
     *
     * @param req
     * @return
     */
    QueryUserinfoByTimesRsp xcQueryUserinfoByTimes(QueryUserinfoByTimesReq req);

    /**
     * XC-结构化接口-授权信息查询
     *
     * @param req
     * @return
     */
    QueryAuthorizationByTimesRsp xcQueryAuthorizationByTimes(QueryAuthorizationByTimesReq req);

    /**
     * 关键字定位接口，根据关键字获取对应的坐标位置
     *
     * @param req
     * @return
     */
    SearchTextRspBean getsearchText(SearchTextReqBean req);

    /***************************************************************************
     *                            合规要求接口
     **************************************************************************/

    /**
     * 接口-用户注册接口
     *
     * @param req
     * @return
     */
    AccountRegisterRsp register(AccountRegisterReq req);

    /**
     * 1.个人认证地址获取
     *
     * @param req
     * @return
     */
    VerGetUrlRsp verGetPersonUrl(VerGetPersonUrlReq req);

    /**
     * 2.企业认证地址获取
     *
     * @param req
     * @return
     */
    VerGetUrlRsp verGetCompanyUrl(VerGetCompanyUrlReq req);

    /**
     * 3.获取认证信息
     *
     * @param serialNo
     * @return
     */
    VerCompanyRsp findVerifyInfo(String serialNo, Integer accountType);

    /**
     * 1.领取服务端数字证书
     *
     * @param rsp
     * @return
     */
    ReturnBase applyClientNumCert(ApplyClientNumCertRsp rsp);

    /**
     * 2.领取客户端数字证书
     *
     * @param req
     * @return
     */
    ReturnBase applyClientCert(ApplyClientCertReq req);

    /**
     * 1.客户端证书申请
     *
     * @param verifiedSerialNo
     * @return
     */
    ReturnBase applyNumCert(String customerId, String verifiedSerialNo);

    /**
     * 2.客户端服务器证书
     *
     * @param customerId
     * @param verifiedSerialNo
     * @return
     */
    ReturnBase applyCert(String customerId, String verifiedSerialNo);

    /**
     * 接口-调用哈希值存证接口
     *
     * @param customerId
     * @param preservationName
     * @param preservationDesc
     * @param fileName
     * @param noperTime
     * @param fileSize
     * @param originalSha256
     * @param transactionId
     * @return
     */
    HashDepositRsp invokeHashDeposit(String customerId, String preservationName, String preservationDesc, String fileName,
                                     String noperTime, String fileSize, String originalSha256, String transactionId);

    /**
     * 身份信息一致性核验请求
     *
     * @param req
     * @return
     */
    ReturnBase personDeposit(PersonDepositReq req);

    /**
     * 身份信息一致性核验请求
     *
     * @param req
     * @return
     */
    ReturnBase companyDeposit(CompanyDepositReq req);

    /**
     * 上传手写签名接口
     *
     * @param customerId
     * @param content
     * @return
     */
    CustomSignatureRsp customSignature(String customerId, String content);

    /**
     * 下载上传的图片文件
     *
     * @param imageUUID
     * @return
     */
    String downImgWithUUID(String imageUUID);

    /**
     * 单文件自动签署
     *
     * @param req
     * @return
     */
    ReturnBase signAuto(AutoSignReq req);

    /**
     * 合同手动签署
     *
     * @param rsp
     * @return
     */
    String handSign(ContractManualSignRsp rsp);

    /**
     * 申请企业个人深证CA数字证书
     *
     * @param req
     * @return
     */
    ApplyUkeySZCARsp applyUkeySZCACompany(ApplyUkeySZCACompanyReq req);

    /**
     * 申请个人用户深证CA数字证书
     *
     * @param req
     * @return
     */
    ApplyUkeySZCARsp applyUkeySZCAPerson(ApplyUkeySZCAPersonReq req);

    /**
     * 单文件自动签署
     *
     * @param req
     * @return
     */
    SignAutoRsp signAutoDS(SignAutoReq req);

    /**
     * 获取批量签署的url地址
     *
     * @param req
     * @return
     */
    String getBatchSignPageUrl(GetExtBatchSignPageReq req) throws UnsupportedEncodingException;

    /**
     * 获取批量手写签的url地址
     *
     * @param req
     * @return
     */
    String getBatchHandSignPageUrl(GetExtBatchSignPageReq req) throws UnsupportedEncodingException;

    /**
     * 拒签
     *
     * @param req
     * @return
     */
    ContractRejectSignRsp contractRejectSign(ContractRejectSignReq req);

    /**
     * 获取印章管理页面链接
     *
     * @param req
     * @return
     */
    ReturnBase<String> installSignPageUrl(InstallSignPwdPageReq req);

    /**
     * 批量自动签署
     *
     * @param req
     * @return
     */
    ReturnBase<?> batchSignAuto(BatchSignAutoReq req);

    /**
     * 获取批量签署的结果
     *
     * @param batchSignId
     * @return
     */
    GetBatchSignResultRsp getBatchSignResult(String batchSignId);

    /**
     * 获取合同查看的url和token
     *
     * @param req
     * @return
     */
    GetUrlTokenRsp getUrlToken(GetUrlTokenReq req);

    /**
     * 合同验签
     *
     * @param req
     * @return
     */
    ContractVerifyRsp contractVerify(ContractVerifyReq req);

    /**
     * 数据提交到前置机
     *
     * @param req
     * @return
     */
    ReturnBase preSignData(PreSignDataReq req);

    /**
     * 交易后预校验
     *
     * @param req
     * @return
     */
    ReturnBase smsDataSign(SmsDataSignReq req);

    /**
     * 交易后预校验
     *
     * @param req
     * @return
     */
    ReturnBase postSignData(PostSignDataReq req);

    /**
     * 获取签名证书
     *
     * @param req
     * @return
     */
    ReturnBase getSignatureCert(GetSignatureCertReq req);

    /**
     * 签名服务验签
     *
     * @param req
     * @return
     */
    ReturnBase verifyDataSign(VerifyDataSignReq req);

    /**
     * 对数据进行签名
     *
     * @param req
     * @return
     */
    ReturnBase signData(PreSignDataReq req);
}
