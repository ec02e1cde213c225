package com.beldelia.lightapi;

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
import com.beldelia.servlet.searchtext.SearchTextReqBean;
import com.beldelia.servlet.searchtext.SearchTextRspBean;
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
import com.beldelia.lightapi.impl.ILightApi;
import com.beldelia.lightapi.impl.LightApiImpl;
import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.storage.meituan.StorageService;

import java.io.UnsupportedEncodingException;

/**
 * 云签章平台基础API客户端，所有调用委托给共享的 ILightApi 实例。
 */
public class FDDSDKClient {
    /**
     * This one instance is shared by every FDDSDKClient. Whichever constructor runs first while it
     * is null creates it, and every later client reuses it; only a client given a storage service
     * replaces it.
     */
    private static ILightApi api;

    /**
     * The shared api is built without a storage service, and only if none exists yet. The null
     * check and the assignment are synchronized, so clients constructed at once by several threads
     * create one api, and a storage service's api is not replaced by one without it.
     */
    public FDDSDKClient() {
        synchronized (FDDSDKClient.class) {
            if (api == null) {
                api = new LightApiImpl();
            }
        }
    }

    /**
     * A storageService always reaches LightApiImpl, which hands it to FOSClient; the new api then
     * replaces the shared one, so every client uses this storage service.
     */
    public FDDSDKClient(StorageService storageService) {
        synchronized (FDDSDKClient.class) {
            if (api == null || storageService != null) {
                api = new LightApiImpl(storageService);
            }
        }
    }

    /**
     * The three proxy values go into a new SystemConfig on every call, even when api already
     * exists. The api itself is still created only once, and without a storage service.
     */
    public FDDSDKClient(String proxyFlag, String proxyHost, String proxyPort) {
        SystemConfig systemConfig = new SystemConfig();
        systemConfig.setProxyFlag(proxyFlag);
        systemConfig.setProxyHost(proxyHost);
        systemConfig.setProxyPort(proxyPort);

        synchronized (FDDSDKClient.class) {
            if (api == null) {
                api = new LightApiImpl();
            }
        }
    }

    /**
     * The proxy values are written on every call. A storageService always replaces the shared api,
     * the same as in the single-argument storage constructor.
     */
    public FDDSDKClient(String proxyFlag, String proxyHost, String proxyPort, StorageService storageService) {
        SystemConfig systemConfig = new SystemConfig();
        systemConfig.setProxyFlag(proxyFlag);
        systemConfig.setProxyHost(proxyHost);
        systemConfig.setProxyPort(proxyPort);

        synchronized (FDDSDKClient.class) {
            if (api == null || storageService != null) {
                api = new LightApiImpl(storageService);
            }
        }
    }

    /**
     * <p>
     * 生成证书
     * </p>
     *
     * @return
     */
    public GenCertRsp gencert(GenCertReq genReq) {
        // This method and every one below it pass their arguments unchanged to the shared api,
        // with no null check or validation of their own, and return that call's result as is.
        // Exceptions thrown by api reach the caller directly.
        return api.gencert(genReq);
    }

    /**
     * <p>
     * 修改客户信息
     * </p>
     *
     * @param ino
     * @return
     */
    public CustomerRsp modifyCustomer(CustomerReq ino) {
        return api.modifyCustomer(ino);
    }


    /**
     * <p>
     * 上传合同
     * </p>
     *
     * @param ino
     * @return
     */
    public UploadContractRsp uploadContract(UploadContractReq ino) {
        return api.uploadContract(ino);
    }


    /**
     * <p>
     * 上传模板
     * </p>
     *
     * @param ino
     * @return
     */
    public TemplateRsp uploadTemplate(TemplateReq ino) {
        return api.uploadTemplate(ino);
    }


    /**
     * <p>
     * 合同模板填充信息
     * </p>
     *
     * @param ino
     * @return
     */
    public UploadContractRsp fillinTemplet(FillInTemplateReq ino) {
        return api.fillinTemplet(ino);
    }


    /**
     * <p>
     * 合同下载
     * </p>
     *
     * @param request
     * @return
     */
    public ContractDownloadResponse contractDownload(ContractDownloadRequest request) {
        return api.contractDownload(request);
    }


    /**
     * <p>
     * 自动签署接口
     * </p>
     *
     * @param ino
     * @return
     */
    public SignAutoRsp signAuto(SignAutoReq ino) {
        // This overloads signAuto(AutoSignReq) further down. The compile-time argument type picks
        // which api method runs, and this overload returns SignAutoRsp rather than ReturnBase.
        return api.signAuto(ino);
    }

    /**
     * <p>
     * 合同存证
     * </p>
     * @param ino
     * @return
     */
    public WitnessRsp witness(ContractWitnessReq ino){
        return api.witness(ino);
    }


    /**
     * <p>
     * 合同预览
     * </p>
     *
     * @param ino
     * @return
     */
    public String getViewContractUrl(ViewContractReq ino) {
        return api.getViewContractUrl(ino);
    }


    /**
     * <p>
     * 签署页面
     * </p>
     *
     * @param ino
     * @return
     */
    public String getSignPageUrl(GetExtSignPageReq ino) {
        return api.getSignPageUrl(ino);
    }


    /**
     * <p>
     * 合同合并
     * </p>
     *
     * @param ino
     * @return
     */
    public UploadContractRsp mergeContract(MergeContractReq ino) {
        return api.mergeContract(ino);
    }


    /**
     * <p>
     * 交由客户保全
     * </p>
     *
     * @param ino
     * @return
     */
    public AuthorizationRsp authorization(AuthorizationReq ino) {
        return api.authorization(ino);
    }

    /**
     * <p>
     * 授权签名
     * </p>
     *
     * @param ino
     * @return
     */
    public AuthorizationRsp authorizeSignature(AuthorizationReq ino) {
        return api.authorizeSignature(ino);
    }

    /**
     * <p>
     * 验证授信认证请求
     * </p>
     *
     * @param ino
     * @return
     */
    public IdentityVerificationRsp identityVerification(IdentityVerificationReq ino) {
        return api.identityVerification(ino);
    }

    /**
     * <p>
     * 获取授信认证结果页面URL
     * </p>
     * @param ino
     * @return
     */
    public String getCertificationPageUrl(GetCertificationPageUrlReq ino) {
        return api.getCertificationPageUrl(ino);
    }

    /**
     * <p>
     * 获取授信认证结果
     * </p>
     * @param ino
     * @return
     */
    public GetCertificationResultRsp getCertificationResult(GetCertificationResultReq ino) {
        return api.getCertificationResult(ino);
    }


    /**********************************
     * <p>
     * 签署结果，存证结果主动查询
     * </p>
     *
     * @param ino
     * @return
     */
    public GetSignResultRsp getSignResult(GetSignResultReq ino) {
        return api.getSignResult(ino);
    }

    //------------------------------------
//##########     签章操作接口   start  ###########
//------------------------------------

    /**
     * 创建印章
     *
     * @param ino
     * @return
     */
    public SignatureOperateRsp addSignature(SignatureOperateReq ino) {
        return api.addSignature(ino);
    }

    /**
     * 查询印章
     *
     * @param ino
     * @return
     */
    public SignatureOperateRsp querySignature(SignatureOperateReq ino) {
        return api.querySignature(ino);
    }

    /**
     * 替换印章
     *
     * @param ino
     * @return
     */
    public SignatureOperateRsp replaceSignature(SignatureOperateReq ino) {
        return api.replaceSignature(ino);
    }

    /**
     * 删除印章
     *
     * @param ino
     * @return
     */
    public SignatureOperateRsp removeSignature(SignatureOperateReq ino) {
        return api.removeSignature(ino);
    }

    /**
     * 设置默认印章
     *
     * @param ino
     * @return
     */
    public SignatureOperateRsp defaultSignature(SignatureOperateReq ino) {
        return api.defaultSignature(ino);
    }
    //------------------------------------
//##########     签章操作接口   end  ###########
//------------------------------------


    //------------------------------------
//##########      定制接口  start  ###########
//------------------------------------

    /**
     * PushContract 定制 推送合同
     **/
    public PushContractRsp xcPushContract(PushContractReq ino) {
        return api.xcPushContract(ino);
    }

    /**
     * QueryUserinfoByTimes 定制 根据推送合同返回的用户ID 查询用户信息
     **/
    public QueryUserinfoByTimesRsp xcQueryUserinfoByTimes(QueryUserinfoByTimesReq ino) {
        return api.xcQueryUserinfoByTimes(ino);
    }

    /**
     * QueryAuthorizationByTimes 定制 根据推送合同返回的用户ID 查询授权信息
     **/
    public QueryAuthorizationByTimesRsp xcQueryAuthorizationByTimes(QueryAuthorizationByTimesReq ino) {
        return api.xcQueryAuthorizationByTimes(ino);
    }
//------------------------------------
//##########  定制接口   end  ###########
//------------------------------------


    //------------------------------------
//##########     二网协议接口 start  ###########
//------------------------------------

    /**
     * 账户注册接口
     *
     * @param ino
     * @return
     */
    public AccountRegisterRsp register(AccountRegisterReq ino) {
        return api.register(ino);
    }

    /**
     * 获取个人实名认证接口
     *
     * @param ino
     * @return
     */
    public VerGetUrlRsp verGetPersonUrl(VerGetPersonUrlReq ino) {
        return api.verGetPersonUrl(ino);
    }

    /**
     * 获取企业实名认证接口
     *
     * @param ino
     * @return
     */
    public VerGetUrlRsp verGetCompanyUrl(VerGetCompanyUrlReq ino) {
        return api.verGetCompanyUrl(ino);
    }

    /**
     * 获取实名认证结果
     *
     * @param serialNo
     * @param accountType
     * @return
     */
    public VerCompanyRsp findVerifyInfo(String serialNo, Integer accountType) {
        // accountType is a boxed Integer, so a null value is forwarded to api instead of failing
        // here.
        return api.findVerifyInfo(serialNo, accountType);
    }

    /**
     * 个人/企业客户申请合同编号接口
     *
     * @param ino
     * @return
     */
    public ReturnBase applyClientNumCert(ApplyClientNumCertRsp ino) {
        // It takes an ApplyClientNumCertRsp as its request argument, matching the parameter type
        // of api.applyClientNumCert.
        return api.applyClientNumCert(ino);
    }

    /**
     * 个人/企业客户申请证书接口
     *
     * @param ino
     * @return
     */
    public ReturnBase applyClientCert(ApplyClientCertReq ino) {
        return api.applyClientCert(ino);
    }

    /**
     * 管理方申请合同编号接口
     *
     * @param customerId
     * @param verifiedSerialNo
     * @return
     */
    public ReturnBase applyNumCert(String customerId, String verifiedSerialNo) {
        return api.applyNumCert(customerId, verifiedSerialNo);
    }

    /**
     * 管理方申请证书接口
     *
     * @param customerId
     * @param verifiedSerialNo
     * @return
     */
    public ReturnBase applyCert(String customerId, String verifiedSerialNo) {
        return api.applyCert(customerId, verifiedSerialNo);
    }

    /**
     * Hash值存证类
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
    public HashDepositRsp invokeHashDeposit(String customerId, //
                                            String preservationName, //
                                            String preservationDesc, //
                                            String fileName, //
                                            String noperTime, //
                                            String fileSize, //
                                            String originalSha256, //
                                            String transactionId
    ) {
        // All eight arguments are Strings passed by position, so swapping two of them still
        // compiles. Keep this order identical to the order of the parameters above. noperTime and
        // fileSize are passed as text, not as numbers.
        return api.invokeHashDeposit(customerId//
                , preservationName //
                , preservationDesc//
                , fileName//
                , noperTime, //
                fileSize//
                , originalSha256//
                , transactionId
        );
    }

    /**
     * 个人证据存证
     *
     * @param ino
     * @return
     */
    public ReturnBase personDeposit(PersonDepositReq ino) {
        return api.personDeposit(ino);
    }

    /**
     * 公司证据存证
     *
     * @param ino
     * @return
     */
    public ReturnBase companyDeposit(CompanyDepositReq ino) {
        return api.companyDeposit(ino);
    }

    /**
     * 自定义章
     *
     * @param customerId
     * @param content
     * @return
     */
    public CustomSignatureRsp customSignature(String customerId, String content) {
        return api.customSignature(customerId, content);
    }

    /**
     * 下载定制章图片
     *
     * @param uuid
     * @return
     */
    public String downImgWithUUID(String uuid) {
        return api.downImgWithUUID(uuid);
    }

    /**
     * 自动签章
     *
     * @param ino
     * @return
     */
    public ReturnBase signAuto(AutoSignReq ino) {
        // This overloads signAuto(SignAutoReq) above. An AutoSignReq argument selects this
        // version, which returns a plain ReturnBase.
        return api.signAuto(ino);
    }

    /**
     * 手动签章
     *
     * @param ino
     * @return
     */
    public String handSign(ContractManualSignRsp ino) {
        // It takes a ContractManualSignRsp as its input and returns the String result of
        // api.handSign.
        return api.handSign(ino);
    }


    /**
     * ukey申请(深圳CA)--企业
     *
     * @param ino
     * @return
     */
    public ApplyUkeySZCARsp applyUkeySZCACompany(ApplyUkeySZCACompanyReq ino) {
        return api.applyUkeySZCACompany(ino);
    }


    /**
     * ukey申请(深圳CA)--个人
     *
     * @param ino
     * @return
     */
    public ApplyUkeySZCARsp applyUkeySZCAPerson(ApplyUkeySZCAPersonReq ino) {
        return api.applyUkeySZCAPerson(ino);
    }

    //------------------------------------
//##########       二网协议 end  ###########
//------------------------------------


    //------------------------------------
//##########     单独加章接口   start  ###########
//------------------------------------

    /**
     * 单独加章接口
     *
     * @param atuoReq
     * @return
     */
    public SignAutoRsp signAutoDS(SignAutoReq atuoReq) {
        // It takes the same SignAutoReq as signAuto(SignAutoReq) but calls api.signAutoDS, so the
        // two are not interchangeable.
        return api.signAutoDS(atuoReq);
    }

    /**
     * <p>
     * 外部证书签署（可带代理签署人）
     * </p>
     *
     * @param ino
     * @return
     */
    public ExtSignRsp extSign(ExtSignReq ino) {
        return api.extSign(ino);
    }

    /**
     * <p>
     * 关键字坐标查询
     * </p>
     *
     * @param ino
     * @return
     */
    public SearchTextRspBean getsearchText(SearchTextReqBean ino) {
        return api.getsearchText(ino);
    }

    /**
     * <p>
     * 批量加章签署页面
     * </p>
     *
     * @param ino
     * @return
     */
    public String getBatchSignPageUrl(GetExtBatchSignPageReq ino) throws UnsupportedEncodingException {
        // UnsupportedEncodingException is a checked exception declared by api.getBatchSignPageUrl,
        // so callers must catch or declare it.
        return api.getBatchSignPageUrl(ino);
    }

    /**
     * <p>
     * 批量手工签章
     * </p>
     *
     * @param ino
     * @return
     */
    public String getBatchHandSignPageUrl(GetExtBatchSignPageReq ino) throws UnsupportedEncodingException {
        // It takes the same GetExtBatchSignPageReq as getBatchSignPageUrl but calls
        // api.getBatchHandSignPageUrl, and it carries the same checked exception.
        return api.getBatchHandSignPageUrl(ino);
    }


    //------------------------------------
//##########       单独加章接口  end  ###########
//------------------------------------


    //------------------------------------
//##########     合同拒签接口   start  ###########
//------------------------------------

    /**
     * 合同拒签
     *
     * @param ino
     * @return
     */
    public ContractRejectSignRsp contractRejectSign(ContractRejectSignReq ino) {
        return api.contractRejectSign(ino);
    }

    //------------------------------------
//##########       合同拒签  end  ###########
//------------------------------------


    //------------------------------------
//##########     安装签署密码接口   start  ###########
//------------------------------------

    /**
     * <p>
     * 安装签署密码并返回操作结果页面地址
     * </p>
     *
     * @param ino
     * @return
     */
    public ReturnBase<String> installSignPageUrl(InstallSignPwdPageReq ino) {
        // The result is typed ReturnBase<String>, unlike the raw ReturnBase returned by most other
        // methods here.
        return api.installSignPageUrl(ino);
    }

    //------------------------------------
//##########     安装签署密码   end  ###########
//------------------------------------

    //------------------------------------
//##########     批量自动签署   start  ###########
//------------------------------------

    /**
     * <p>
     * 批量自动签署并返回批量操作结果
     * </p>
     *
     * @param ino
     * @return
     */
    public ReturnBase<?> batchSignAuto(BatchSignAutoReq ino) {
        // The wildcard type ReturnBase<?> means callers cannot rely on the payload type without a
        // cast.
        return api.batchSignAuto(ino);
    }

    /**
     * <p>
     * 获取批量签署结果
     * </p>
     *
     * @param batchId
     * @return
     */
    public GetBatchSignResultRsp GetBatchSignResult(String batchId) {
        // The public name starts with a capital G, while the api method it calls does not.
        // Renaming it changes the name that callers compile against.
        return api.getBatchSignResult(batchId);
    }

    //------------------------------------
//##########     批量自动签署   end  ###########
//------------------------------------


    /**
     * <p>获取UrlToken</p>
     *
     * @param tokenReq
     */
    public GetUrlTokenRsp GetUrlToken(GetUrlTokenReq tokenReq) {
        // The public name is capitalised, like GetBatchSignResult, and it delegates to the
        // lowercase api.getUrlToken.
        return api.getUrlToken(tokenReq);
    }


    /**
     * <p>合同验签
     *
     * @param fdDVReq
     */

    public ContractVerifyRsp contractVerify(ContractVerifyReq fdDVReq) {
        return api.contractVerify(fdDVReq);
    }


    //*****************************************
    //ca签署API类接口
    //*****************************************

    /**
     * <p> 	预签名接口 </p>
     *
     * @param ino
     * @return
     */
    public ReturnBase preSignData(PreSignDataReq ino) {
        return api.preSignData(ino);
    }


    /**
     * <p>  短信验证码接口 </p>
     *
     * @param ino
     * @return
     */
    public ReturnBase smsDataSign(SmsDataSignReq ino) {
        return api.smsDataSign(ino);
    }

    /**
     *
     * <p> 后置验证方法</p>
     *
     * @param ino
     * @return
     */
    public ReturnBase postSignData(PostSignDataReq ino) {
        return api.postSignData(ino);
    }


    /**
     * <p> 获取签名证书 </p>
     *
     * @param ino
     * @return
     */
    public ReturnBase getSignatureCert(GetSignatureCertReq ino) {
        return api.getSignatureCert(ino);
    }


    /**
     * <p> 原文验签接口 </p>
     *
     * @param ino
     * @return
     */
    public ReturnBase  verifyDataSign(VerifyDataSignReq ino) {
        return api.verifyDataSign(ino);
    }


    /**
     * <p>合同数据签名(只对原文签名不生成合同) </p>
     *
     * @param ino
     * @return
     */
    public ReturnBase signData(PreSignDataReq ino) {
        // It takes the same PreSignDataReq type as preSignData but calls api.signData, so the same
        // request object can be sent to either call.
        return api.signData(ino);
    }

}
