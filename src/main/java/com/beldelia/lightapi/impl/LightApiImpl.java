/*
 * Implements the ILightApi operations as a facade in front of CloudApiClient, mostly by checking
 * each request's required fields and returning an invalid-parameters code and message before
 * delegating. The signing paths (signAuto, signAutoDS, extSign, batchSignAuto) do real local work.
 * They fetch the contract PDF from FOSClient storage into PDF_TEMP_PATH and decode the seal image
 * into IMG_TEMP_PATH. They then stamp one signature per location or keyword hit through the shared
 * signutil, chaining temporary files, and copy the result to a path named after the storage key.
 * Finally they hand that file to InsideMethod.pdf2Img and delete the temporaries. Template
 * filling, merging, witnessing and keyword search also stage files locally and remove them
 * afterwards.
 */
package com.beldelia.lightapi.impl;

import com.alibaba.fastjson.JSON;
import com.beldelia.cloudapi.CloudApiClient;
import com.beldelia.lightapi.base.LightApiConstants;
import com.beldelia.lightapi.base.PreSignInfo;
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
import com.beldelia.lightapi.beans.contract.ContractMatedataRsp;
import com.beldelia.lightapi.beans.contract.ContractRejectSignReq;
import com.beldelia.lightapi.beans.contract.ContractRejectSignRsp;
import com.beldelia.lightapi.beans.contract.ContractVerifyReq;
import com.beldelia.lightapi.beans.contract.ContractVerifyRsp;
import com.beldelia.lightapi.beans.contract.GetUrlTokenReq;
import com.beldelia.lightapi.beans.contract.GetUrlTokenRsp;
import com.beldelia.lightapi.beans.contract.MergeContractReq;
import com.beldelia.lightapi.beans.contract.SyncSignContractReq;
import com.beldelia.lightapi.beans.contract.SyncSignContractRsp;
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
import com.beldelia.lightapi.beans.fillinpdf.FillInPdfReq;
import com.beldelia.lightapi.beans.fillinpdf.FillInPdfUtil;
import com.beldelia.lightapi.beans.fillinpdf.FillInTemplateReq;
import com.beldelia.lightapi.beans.fillinpdf.Msg;
import com.beldelia.lightapi.beans.gencert.GenCertReq;
import com.beldelia.lightapi.beans.gencert.GenCertRsp;
import com.beldelia.lightapi.beans.getSignResult.GetBatchSignResultRsp;
import com.beldelia.lightapi.beans.getSignResult.GetSignResultReq;
import com.beldelia.lightapi.beans.getSignResult.GetSignResultRsp;
import com.beldelia.lightapi.beans.hashdeposit.HashDepositRsp;
import com.beldelia.lightapi.beans.identityVerification.IdentityVerificationReq;
import com.beldelia.lightapi.beans.identityVerification.IdentityVerificationRsp;
import com.beldelia.lightapi.beans.mergepdf.MergeContractReqBean;
import com.beldelia.lightapi.beans.mergepdf.MergePdfRsp;
import com.beldelia.lightapi.beans.mergepdf.MergePdfUtil;
import com.beldelia.lightapi.beans.pdf2img.Pdf2ImgRsp;
import com.beldelia.lightapi.beans.pwdsign.InstallSignPwdPageReq;
import com.beldelia.lightapi.beans.signatureOperate.CustomSignatureRsp;
import com.beldelia.lightapi.beans.signatureOperate.SignatureOperateReq;
import com.beldelia.lightapi.beans.signatureOperate.SignatureOperateRsp;
import com.beldelia.lightapi.beans.signauto.SignAutoReq;
import com.beldelia.lightapi.beans.signauto.SignAutoRsp;
import com.beldelia.lightapi.beans.signpdf.PreSignRsp;
import com.beldelia.lightapi.beans.signpdf.SearchInfo;
import com.beldelia.lightapi.beans.signpdf.SignLocation;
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
import com.beldelia.lightapi.enumObj.SearchStrategy;
import com.beldelia.lightapi.inside.InsideMethod;
import com.beldelia.lightapi.utils.PdfPageRctUtil;
import com.beldelia.lightapi.utils.PrepareWitnessInfo;
import com.beldelia.lightapi.utils.SyncCaseInfoReq;
import com.beldelia.servlet.searchtext.SearchLocation;
import com.beldelia.servlet.searchtext.SearchTextReqBean;
import com.beldelia.servlet.searchtext.SearchTextRspBean;
import com.beldelia.sign.FadadaSearchTextUtil;
import com.beldelia.sign.FadadaSignUtil;
import com.beldelia.sign.ParseCerUtil;
import com.beldelia.sign.Position;
import com.beldelia.sign.PositionUtil;
import com.beldelia.sign.SearchResult;
import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.crypt.CryptTool;
import com.beldelia.utils.crypt.HashFile;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.httpclient.HttpUtil;
import com.beldelia.utils.random.UUIDGenerator;
import com.beldelia.utils.storage.FOSClient;
import com.beldelia.utils.storage.meituan.MeituanFOSServiceImpl;
import com.beldelia.utils.storage.meituan.StorageService;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.security.MakeSignature;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * One instance holds one signing utility that every signing method reuses; everything else lives
 * in locals or in static helpers.
 */
public class LightApiImpl implements ILightApi {

    private static final Logger logger = Logger
            .getLogger(LightApiImpl.class);
    //哈希算法
    private static final String DIGEST_ALGORITHM = "SHA-256";
    //坐标签章模式
    private static final String RULE_TYPE_NORMAL = "2";
    //关键字模式
    private static final String RULE_TYPE_SEARCH = "3";
    /**
     * Read once from SystemConfig when the class loads; the field is public, static and not final,
     * so other code can reassign it.
     */
    public static double DEFAULT_PIC_WIDTH = SystemConfig.getPicwidth();
    /**
     * Computed once at class initialisation from the width at that moment, e.g. width 100 gives
     * 141.4; reassigning the width later does not change this value.
     */
    public static double DEFAULT_PIC_HEIGHT = DEFAULT_PIC_WIDTH * 1.414;

    /**
     * Created in both constructors and passed every per-location signing call made by
     * signAutoDeal, signAutoDS and extSign.
     */
    private FadadaSignUtil signutil;

    /**
     * Leaves FOSClient with whatever storage service it already has.
     */
    public LightApiImpl() {
        signutil = new FadadaSignUtil();
    }

    /**
     * 自定义存储方式
     *
     * @param storageService
     */
    public LightApiImpl(StorageService storageService) {
        // Static setter, so the storage service is installed on FOSClient itself and is not scoped
        // to this instance; it is set before the signing utility is built.
        FOSClient.setFosService(storageService);
        signutil = new FadadaSignUtil();
    }

    /*
     * 生成个人用户的数字证书
     */
    @Override
    public GenCertRsp gencert(GenCertReq req) {
        // Only returned when validation fails; on success it is replaced by the cloud client's
        // response object.
        GenCertRsp rsp = new GenCertRsp();
        // Identity number, identity type and user name must be non-blank, and the client type must
        // equal one of the two allowed constants; any other type value is rejected here without a
        // remote call.
        if (StringUtils.isBlank(req.getIdentno()) || StringUtils.isBlank(req.getIdenttype())
                || StringUtils.isBlank(req.getUsername()) || !(req.getClienttype() == LightApiConstants.CLIENTTYPE_PERSON || req.getClienttype() == LightApiConstants.CLIENTTYPE_ORG)) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.callGenCert(req);
        return rsp;
    }
    /*
    修改客户信息
     */
    @Override
    public CustomerRsp modifyCustomer(CustomerReq req){
        // Only the customer id is required; mobile and email are forwarded even when blank or
        // null.
        CustomerRsp rsp = new CustomerRsp();
        if(StringUtils.isBlank(req.getCustomerId())){
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        String customerId = req.getCustomerId();
        String mobile = req.getMobile();
        String email = req.getEmail();
        rsp = CloudApiClient.modifyCustomer(customerId, mobile, email);
        return rsp;
    }

    /*
     * 上传本地合同
     */
    @Override
    public UploadContractRsp uploadContract(UploadContractReq req) {
        // Checks run in a fixed order and the first failure wins: contract id, document type,
        // title, the .pdf type, then the presence of some content source.
        UploadContractRsp rsp = new UploadContractRsp();
        String contractId = req.getContractId();
        String docTitle = req.getDocTitle();
        String docType = req.getDocType();
        String docUrl = req.getDocUrl();
        File file = req.getFile();

        // A contract id must be non-blank and at most 40 characters; for example a 40-character id
        // passes and a 41-character one is rejected.
        if (StringUtils.isBlank(contractId)
                || contractId.length() > 40) {
            logger.info("合同编号有误. contract_id:" + contractId);
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (StringUtils.isBlank(docType)) {
            logger.info("文档类型为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (StringUtils.isBlank(docTitle)) {
            logger.info("合同标题为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        // The comparison is exact and case-sensitive, so "pdf" or ".PDF" are rejected; only ".pdf"
        // is accepted.
        if (!".pdf".equals(docType)) {
            logger.info("文档类型错误，仅支持PDF格式");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg("文档类型错误，仅支持PDF格式");
            return rsp;
        }
        // 参数文档路径 或者FILE文件流 或者字节流，其中一个必须要传值
        if (StringUtils.isBlank(docUrl) && null == file
                && null == req.getBytes()) {
            logger.info("参数文档路径或者FILE文件流或者字节流，其中一个必须要传值");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }

        // The locally built rsp is discarded here; the caller gets the cloud client's response.
        rsp = CloudApiClient.uploadContract(req);

        return rsp;
    }

    /**
     * 上传本地模板
     */
    @Override
    public TemplateRsp uploadTemplate(TemplateReq templateReq) {
        // Requires a template id and either a local File or a document URL; the File takes
        // priority when both are given.
        TemplateRsp rsp = new TemplateRsp();
        if (StringUtils.isBlank(templateReq.getTemplate_id())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (StringUtils.isBlank(templateReq.getDocUrl()) && null == templateReq.getFile()) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        // A random path under the PDF temp folder, used only when the template has to be
        // downloaded.
        String templatePath = LightApiConstants.PDF_TEMP_PATH + UUID.randomUUID().toString() + ".pdf";
        boolean f = false;
        //本地文件
        if(null != templateReq.getFile()){
            // A local file is used in place, and f stays false so the caller's file is not deleted
            // at the end.
            templatePath = templateReq.getFile().getPath();
        }else{//下载url文件
            //http文件下载到随机生成的模板路径
            f = HttpUtil.downloadFile(templatePath, templateReq.getDocUrl());
            if (!f) {
                logger.error("http文件下载失败");
                rsp.setCode(LightApiConstants.CODE_FAILED_DOWNLOAD);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                return rsp;
            }
        }
        //模板编号
        String templateId = templateReq.getTemplate_id();
        // Sends the template id together with the local path, which is either the caller's file or
        // the downloaded copy.
        rsp = CloudApiClient.syncTemplateMetadata(templateId, templatePath);

        //下载的模板删除
        if (f) {
            FileUtil.delFile(templatePath);
        }
        return rsp;
    }

    @Override
    public UploadContractRsp fillinTemplet(FillInTemplateReq fillInTemplateReq) {
        // Validates the request, downloads the stored template, fills it locally, then uploads the
        // result as a new contract through uploadContract.
        UploadContractRsp rsp = new UploadContractRsp();

        if (StringUtils.isBlank(fillInTemplateReq.getTemplate_id())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (StringUtils.isBlank(fillInTemplateReq.getContract_id())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (StringUtils.isBlank(fillInTemplateReq.getDoc_title())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        // The name-to-value data is required even if tables are supplied.
        if (StringUtils.isBlank(fillInTemplateReq.getNametovalues())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        //判断如果表格有问题就返回
        if (fillInTemplateReq.getPdfPTableReqs() != null && fillInTemplateReq.getPdfPTableReqs().size() > 0) {
            for (int i = 0; i < fillInTemplateReq.getPdfPTableReqs().size(); i++) {
                //表格 行高不能为空
                if (fillInTemplateReq.getPdfPTableReqs().get(i).getCellHeight() == null) {
                    logger.info("CellHeight不能为空");
                    rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
                    rsp.setMsg("CellHeight不能为空");
                    return rsp;
                }
                //表格 文字大小加4.0f不能大于行高
                if (fillInTemplateReq.getPdfPTableReqs().get(i).getDataFont().getSize() + 4.0f > fillInTemplateReq.getPdfPTableReqs().get(i).getCellHeight()) {
                    logger.info("dataFont的size不能大于或等于cellHeight,并且间隔不能小于4.0f");
                    rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
                    rsp.setMsg("dataFont的size不能大于或等于cellHeight，并且间隔不能小于4.0f");
                    return rsp;
                }
            }
        }
        // Resolves the template id to the storage key of its PDF; the code must be success for the
        // uuid to be read.
        TemplateRsp templateRsp = CloudApiClient.queryTemplateInfo(fillInTemplateReq.getTemplate_id());
        String templateUuid = "";
        if (templateRsp.getCode().equals(LightApiConstants.CODE_SUCCESS)) {
            templateUuid = templateRsp.getUuid();
        }

        // A blank key covers both a failed query and a successful one without a key; both are
        // reported as a download failure.
        if (StringUtils.isBlank(templateUuid)) {
            rsp.setCode(LightApiConstants.CODE_FAILED_DOWNLOAD);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }

        // A fresh random name keeps concurrent fills from overwriting each other's source files.
        String sourcepath = LightApiConstants.PDF_TEMP_PATH + UUIDGenerator.getUUID() + ".pdf";
        //确保系统临时文件夹存在
        boolean ffile = FileUtil.mkDirectory();
        if (!ffile) {
            logger.error("文件夹生成失败");
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg("文件夹生成失败");
            return rsp;
        }
        // Copies the template object from the PDF bucket to the local source path.
        boolean f = FOSClient.getObject(FOSClient.BUCKET_PDF, templateUuid, sourcepath);
        if (!f) {
            logger.error("文件下载失败");
            rsp.setCode(LightApiConstants.CODE_FAILED_DOWNLOAD);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        //模板填充逻辑
        FillInPdfReq req = new FillInPdfReq();
        //填充模板的字体，填充模板的字体大小
        req.setFontType(fillInTemplateReq.getFontType());
        req.setFontsize(fillInTemplateReq.getFontsize());
        //填充模板的表格
        req.setPdfPTableReqs(fillInTemplateReq.getPdfPTableReqs());
        //填充模板的值
        req.setNametovalues(fillInTemplateReq.getNametovalues());

        String dest = LightApiConstants.PDF_TEMP_PATH + UUIDGenerator.getUUID() + ".pdf";
        // Writes the filled PDF to dest and reports success or failure through Msg.
        Msg msg = FillInPdfUtil.fillin(sourcepath, dest, req, req.getNametovalues());

        // The source is deleted before the result is checked, so it is removed on both outcomes.
        FileUtil.delFile(sourcepath);

        // A failed fill also deletes the partial output and appends the filler's message to the
        // standard failure text.
        if (!msg.isSuccess()) {
            FileUtil.delFile(dest);
            logger.error("文件填充失败" + req.getPdftemplatepath());
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()) + ", " + msg.getMsg());
            return rsp;
        }

        // The upload request is built with a File source and the fixed ".pdf" type, so it passes
        // uploadContract's own checks.
        UploadContractReq uploadContractReq = new UploadContractReq();
        //文件类型
        uploadContractReq.setDocType(".pdf");
        //文件标题
        uploadContractReq.setDocTitle(fillInTemplateReq.getDoc_title());
        //合同编号
        uploadContractReq.setContractId(fillInTemplateReq.getContract_id());
        //文件 流
        uploadContractReq.setFile(new File(dest));

        // Going through this.uploadContract applies its validation, including the 40-character
        // contract id limit.
        rsp = this.uploadContract(uploadContractReq);
        //删除临时产生文件
        FileUtil.delFile(dest);
        return rsp;
    }

    @Override
    public ContractDownloadResponse contractDownload(ContractDownloadRequest request) {
        // Unlike most methods here, bad input throws RuntimeException instead of returning an
        // error code.
        if (request == null) {
            throw new RuntimeException("请求参数不能为空");
        }
        if (request.getContractId() == null || "".equals(request.getContractId())) {
            throw new RuntimeException("请求参数不能为空");
        }
        // The limit is 50 characters: a 50-character id passes and a 51-character one throws.
        if (50 < request.getContractId().length()) {
            throw new RuntimeException("请求参数过长");
        }
        ContractDownloadResponse response = new ContractDownloadResponse();
        // Looks up the contract's stored path; a failed lookup is reported as invalid parameters
        // carrying the lookup's message.
        ReturnBase<ContractMatedataRsp> returnBase = CloudApiClient.queryContractMatedata(request.getContractId());
        if (!returnBase.checkReturn()) {
            response.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            response.setMsg(returnBase.getMsg());
            return response;
        }
        ContractMatedataRsp matedata = returnBase.getData();
        String uuid = matedata.getContract_path();
        // Reads the whole PDF into memory from the bucket named in SystemConfig; the response is
        // marked success without checking the returned bytes.
        byte[] data = FOSClient.getObjectAsByte(SystemConfig.getOssBucketPdf(), uuid);
        response.setCode(LightApiConstants.CODE_SUCCESS);
        response.setMsg(LightApiConstants.getMsg(response.getCode()));
        response.setContent(data);
        return response;
    }

    /**
     * 自动签章API
     */
    @Override
    public SignAutoRsp signAuto(SignAutoReq atuoReq) {
        // Validates, pre-signs remotely to get the certificate, seal image and storage key, signs
        // locally through signAutoDeal, and reports the signature back only when local signing
        // succeeded.
        SignAutoRsp rsp = new SignAutoRsp();

        if (StringUtils.isBlank(atuoReq.getCustomer_id())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (StringUtils.isBlank(atuoReq.getContract_id())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (StringUtils.isBlank(atuoReq.getRuletype())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        // Only rule types "2" (coordinates) and "3" (keyword search) are accepted.
        if (!RULE_TYPE_NORMAL.equals(atuoReq.getRuletype()) && !RULE_TYPE_SEARCH.equals(atuoReq.getRuletype())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        // Coordinate mode needs at least one location, and keyword mode needs a search-info
        // object; each check applies only to its own mode.
        if (RULE_TYPE_NORMAL.equals(atuoReq.getRuletype()) && (atuoReq.getSignlocations() == null || atuoReq.getSignlocations().isEmpty())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (RULE_TYPE_SEARCH.equals(atuoReq.getRuletype()) && atuoReq.getSearchinfo() == null) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        //预签署，获取证书、签章图片等签章所需数据
        PreSignRsp signRsp = CloudApiClient.callpresign(atuoReq.getCustomer_id(), atuoReq.getContract_id(),atuoReq.getSignatureId(), atuoReq.getTransaction_id(), "","");
        if (signRsp == null) {
            rsp.setCode(LightApiConstants.CODE_INNER_ERROR);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        // A non-success pre-sign result is passed through with its own code and message.
        if (!LightApiConstants.CODE_SUCCESS.equals(signRsp.getCode())) {
            rsp.setCode(signRsp.getCode());
            rsp.setMsg(signRsp.getMsg());
            return rsp;
        }
        // signAutoDeal returns the pdf2Img outcome as its code, so success here means signing and
        // image conversion both finished.
        rsp = this.signAutoDeal(atuoReq, signRsp);
        // On success the sync result overwrites the code and message, so a failed sync turns a
        // locally successful signing into a failure for the caller.
        if (LightApiConstants.CODE_SUCCESS.equals(rsp.getCode())) {
            //同步签署结果
            SyncSignContractReq req = new SyncSignContractReq();
            req.setContractNum(atuoReq.getContract_id());
            req.setCustomerId(atuoReq.getCustomer_id());
            req.setTransactionId(atuoReq.getTransaction_id());
            SyncSignContractRsp syncSignContract = CloudApiClient.syncSignContract(req);
            rsp.setCode(syncSignContract.getCode());
            rsp.setMsg(syncSignContract.getMsg());
        }

        return rsp;
    }

    /**
     * Performs the local signing for one contract and customer using data from a pre-sign
     * response; it is shared by signAuto and batchSignAuto. It returns early with an error code at
     * the first failed step.
     */
    private SignAutoRsp signAutoDeal(SignAutoReq autoReq, PreSignRsp signRsp) {
        SignAutoRsp rsp = new SignAutoRsp();
        logger.info(signRsp.toString());
        //证书信息
        PreSignInfo preSignInfo = signRsp.getData();
        logger.info(preSignInfo.toString());
        //证书
        String certbase64 = preSignInfo.getCert_base64();
        //从证书中解析reason
        String name = ParseCerUtil.getdnname(certbase64);
        //证书原因
        String reason = "此数字签名等同《" + name + "》加盖合同章，依据电子签名法具有同等法律效力";
        //证书默认地址
        String location = "签约平台";
        //证书默认联系方式
        String contact = "https://www.sign-platform.example/";
        //时间戳
        String tsaurl = preSignInfo.getTsa_url();
        String tsauser = preSignInfo.getTsa_user();
        String tsapassword = preSignInfo.getTsa_pwd();
        //哈希算法
        String hashalgorithm = DIGEST_ALGORITHM;
        //生成签名的方式
        MakeSignature.CryptoStandard signtype = MakeSignature.CryptoStandard.CMS;

        // Collects each signed page once, in first-seen order; it later becomes the
        // comma-separated range given to pdf2Img.
        List<Integer> pagerange = new LinkedList<Integer>();//需要签章的页码记录
        String uuid = preSignInfo.getContract_path();
        String pdfTempPath = LightApiConstants.PDF_TEMP_PATH;
        String imgTempPath = LightApiConstants.IMG_TEMP_PATH;

        // The final file is named after the storage key, which is what pdf2Img is later told to
        // use as the object id.
        String finalPdf = pdfTempPath + uuid + ".pdf";

        //1、pdf下载到本地
        //创建临时文件夹
        boolean ffile = FileUtil.mkDirectory();
        if (!ffile) {
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg("文件夹生成失败");
            return rsp;
        }
        // The download goes to a random name so it never collides with finalPdf, which uses the
        // storage key.
        String tempPdf = pdfTempPath + UUID.randomUUID().toString() + ".pdf";
        boolean f = FOSClient.getObject(FOSClient.BUCKET_PDF, uuid, tempPdf);
        if (!f) {
            logger.error("http文件下载失败");
            rsp.setCode(LightApiConstants.CODE_FAILED_DOWNLOAD);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        //2、读取合同内容存储至map
        Map<Integer, Rectangle> locations = PdfPageRctUtil.getsize(tempPdf);
        //3、下载签名图片
        String imgTempUuid = UUIDGenerator.getUUID();
        String imgsrc = imgTempPath + imgTempUuid + ".jpg";
        String signImgBase64 = preSignInfo.getSignature_base64();
        // Decodes the base64 seal image to a JPEG in the image temp folder; the same file is
        // stamped at every location.
        boolean imgflag = FileUtil.getFile(CryptTool.base64Decode(signImgBase64), imgTempPath, imgTempUuid + ".jpg");
        if (!imgflag) {
            logger.error("签章图片解析错误");
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()) + ", " + "签章图片解析错误！");
            return rsp;
        }


        // Target of the first signature; it is renamed down the chain as more locations are
        // signed.
        String targetPdf = pdfTempPath + UUIDGenerator.getUUID() + ".pdf";
        if (RULE_TYPE_NORMAL.equals(autoReq.getRuletype())) {
            //2、遍历需要签章信息
            int size = autoReq.getSignlocations().size();
            // An empty list is still rejected here, because the loop below assumes at least one
            // signature is produced.
            if (size <= 0) {

                logger.error("未传递签章位置");
                rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                return rsp;
            }
            // Each signature reads tempPdf and writes targetPdf. With three locations: A→B, then
            // B→C, then C→D, and each input is deleted after use. k stops the rotation after the
            // last location so targetPdf ends pointing at D.
            int k = 1;
            for (SignLocation sr : autoReq.getSignlocations()) {
                // The increment is written back into the caller's SignLocation objects, so reusing
                // the same request adds one again; a page sent as 0 is signed and looked up as
                // page 1.
                sr.setPagenum(sr.getPagenum() + 1);//页码加1
                if (!pagerange.contains(sr.getPagenum())) {
                    pagerange.add(sr.getPagenum());
                }
                Rectangle rc = locations.get(sr.getPagenum());
                // Converts the request coordinates into a stamp position using the seal image and
                // that page's rectangle.
                Position pos = PositionUtil.change(sr.getX(), sr.getY(), imgsrc, rc);
                //单次的数字签名操作
                boolean ff = signutil.sign(autoReq.getCustomer_id(), autoReq.getContract_id(), certbase64,
                        reason, location, contact,
                        "", tsaurl, tsauser, tsapassword, hashalgorithm, signtype, tempPdf, targetPdf, imgsrc, pos, sr.getPagenum(), uuid, "","","");
                if (!ff) {
                    logger.error("签章时发生错误");
                    rsp.setCode(LightApiConstants.CODE_INNER_ERROR);
                    rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                    return rsp;
                }
                //删除源文件
                boolean deletesrc = FileUtil.delFile(tempPdf);
                if (!deletesrc) {
                    logger.error("临时文件删除失败:" + tempPdf);
                }
                // Only rotate while more signatures remain, so after the loop targetPdf names the
                // fully signed file.
                if (k < size) {
                    tempPdf = targetPdf;
                    targetPdf = pdfTempPath + UUIDGenerator.getUUID() + ".pdf";
                    k++;
                }
            }

        } else if (RULE_TYPE_SEARCH.equals(autoReq.getRuletype())) {
            // The keyword must be non-blank even though signAuto has already checked that search
            // info is present.
            SearchInfo searchinfo = autoReq.getSearchinfo();
            if (searchinfo == null || searchinfo.getSearchkey() == null || "".equals(searchinfo.getSearchkey())) {
                logger.error("未传递签章关键字信息");
                rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                return rsp;
            }
            String keyword = searchinfo.getSearchkey();//关键字
            //进行关键字搜索
            List<SearchResult> searchResults = FadadaSearchTextUtil.getKeyWords(tempPdf, keyword);
            // No hit at all is reported as an internal error that includes the keyword.
            if (searchResults == null || searchResults.size() <= 0) {
                logger.error("根据关键字没有搜索到相关信息[" + keyword + "]");
                rsp.setCode(LightApiConstants.CODE_INNER_ERROR);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()) + "，根据关键字没有搜索到相关信息[" + keyword + "]");
                return rsp;
            }
            int size = searchResults.size();
            int k = 1;
            for (SearchResult sr : searchResults) {
                // Search results already carry page numbers usable as map keys, so no +1 is
                // applied here.
                if (!pagerange.contains(sr.getPagenum())) {
                    pagerange.add(sr.getPagenum());
                }
                Rectangle rc = locations.get(sr.getPagenum());
                //坐标微调
                Position pos = PositionUtil.nochange(sr.getMinx() + searchinfo.getKeyx(), sr.getMiny() + searchinfo.getKeyy(), imgsrc, rc);
                //单次的数字签名操作
                boolean ff = signutil.sign(autoReq.getCustomer_id(), autoReq.getContract_id(), certbase64,
                        reason, location, contact,
                        "", tsaurl, tsauser, tsapassword, hashalgorithm, signtype, tempPdf, targetPdf, imgsrc, pos, sr.getPagenum(), uuid, "","","");
                if (!ff) {
                    logger.error("签章时发生错误");
                    rsp.setCode(LightApiConstants.CODE_INNER_ERROR);
                    rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                    return rsp;
                }
                //删除源文件
                boolean deletesrc = FileUtil.delFile(tempPdf);
                if (!deletesrc) {
                    logger.error("临时文件删除失败:" + tempPdf);
                }
                if (k < size) {
                    tempPdf = targetPdf;
                    targetPdf = pdfTempPath + UUIDGenerator.getUUID() + ".pdf";
                    k++;
                }
            }
        }
        //所有签章完成后执行,复制到最终路径，删除临时文件
        FileUtil.copy(new File(targetPdf), new File(finalPdf));
        //删除目标文件
        FileUtil.delFile(targetPdf);
        FileUtil.delFile(imgsrc);
        //删除最后一次签章的源文件
        FileUtil.delFile(tempPdf);


        // Pages [1, 3] become "1,3," and the substring below trims the trailing comma to "1,3".
        String pageRange = "";
        //pagerange转为字符串
        for (Integer i : pagerange) {
            pageRange += i + ",";
        }
        //去除最后的","
        pageRange = pageRange.substring(0, (pageRange.length() - 1));

        //srtp存储时uuid格式化为6-3-?形式
        StringBuffer uuidT = new StringBuffer();
        // With the "srtp" flag, dashes are inserted at index 6 and then at index 9 of the modified
        // string, so "abcdefghij" becomes "abcdef-gh-ij".
        if ("srtp".equals(SystemConfig.getOssFlag())) {
            uuid = uuidT.append(uuid).insert(6, "-").insert(9, "-").toString();
        }
        // Static setter on the storage service implementation, called right before pdf2Img so the
        // conversion sees this call's contract id.
        MeituanFOSServiceImpl.setContractId(autoReq.getContract_id());

        //pdf转图片
        Pdf2ImgRsp imgRsp = InsideMethod.pdf2Img(finalPdf, 2, uuid, true, pageRange);

        // Only a success code is copied; any other outcome becomes a generic failure without the
        // converter's message.
        if (LightApiConstants.CODE_SUCCESS.equals(imgRsp.getCode())) {
            rsp.setCode(imgRsp.getCode());
        } else {
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
        }

        // The local final copy is removed last, after conversion has read it.
        FileUtil.delFile(finalPdf);
        return rsp;
    }

    /*
     * 外部合同自动化流程接口
     * 该接口与signAuto接口区别
     * 先以客户证书签章，若提供代理人信息，再以代理人证书在相同位置签章
     */
    @Override
    public ExtSignRsp extSign(ExtSignReq extSignReq) {
        // Signs with a certificate, seal image and timestamp settings supplied in the request
        // instead of fetched by pre-sign. Every location is signed for the customer first. When
        // full proxy data is present, the same locations are signed again with the proxy
        // certificate on top of the customer-signed file.
        ExtSignRsp rsp = new ExtSignRsp();

        String contractId = extSignReq.getContractId();
        String uuid = extSignReq.getContractPath();
        String customerId = extSignReq.getCustomerId();
        String proxyCustomerId = extSignReq.getProxyCustomerId();
        String certbase64 = extSignReq.getCertBase64();
        String proxyCertBase64 = extSignReq.getProxyCertBase64();
        String signImgBase64 = extSignReq.getSignatureBase64();
        String proxySignImgBase64 = extSignReq.getProxySignatureBase64();
        List<SignLocation> signlocations = extSignReq.getLocations();
        extSignReq.getSignKeyword();

        if (StringUtils.isBlank(customerId)) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (StringUtils.isBlank(contractId)) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        // At least one explicit location is required; there is no keyword mode here.
        if (signlocations == null || signlocations.isEmpty()) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        // The storage key is joined into a temp-folder path and must still resolve inside that
        // folder, so a key such as "../x" is rejected before any download.
        if (!isInsideFolder(LightApiConstants.PDF_TEMP_PATH, LightApiConstants.PDF_TEMP_PATH + uuid + ".pdf")) {
            logger.info("合同路径有误. contract_path:" + uuid);
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }

        //从证书中解析reason
        String name = ParseCerUtil.getdnname(certbase64);

        String proxyName = "";
        String proxyReason = "";

        //代理人信息
        if (StringUtils.isNotBlank(proxyCertBase64)) {
            proxyName = ParseCerUtil.getdnname(proxyCertBase64);
            proxyReason = "此数字签名等同《" + proxyName + "》加盖合同章，依据电子签名法具有同等法律效力";
        }

        //证书原因
        String reason = "此数字签名等同《" + name + "》加盖合同章，依据电子签名法具有同等法律效力";
        //证书默认地址
        String location = "签约平台";
        //证书默认联系方式
        String contact = "https://www.sign-platform.example/";
        //时间戳
        String tsaurl = extSignReq.getTsaUrl();
        String tsauser = extSignReq.getTsaUser();
        String tsapassword = extSignReq.getTsaPwd();
        //哈希算法
        String hashalgorithm = DIGEST_ALGORITHM;
        //生成签名的方式
        MakeSignature.CryptoStandard signtype = MakeSignature.CryptoStandard.CMS;
        //需要签章的页码记录
        List<Integer> pagerange = new LinkedList<Integer>();

        String pdfTempPath = LightApiConstants.PDF_TEMP_PATH;
        String imgTempPath = LightApiConstants.IMG_TEMP_PATH;
        //创建临时文件夹
        boolean ffile = FileUtil.mkDirectory();
        if (!ffile) {
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg("文件夹生成失败");
            return rsp;
        }

        //1、pdf下载到本地
        String tempPdf = pdfTempPath + UUID.randomUUID().toString() + ".pdf";
        boolean f = FOSClient.getObject(FOSClient.BUCKET_PDF, uuid, tempPdf);
        if (!f) {
            logger.error("http文件下载失败");
            rsp.setCode(LightApiConstants.CODE_FAILED_DOWNLOAD);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        //2、读取合同内容存储至map
        Map<Integer, Rectangle> locations = PdfPageRctUtil.getsize(tempPdf);
        //3、下载签名图片
        String imgTempUuid = UUIDGenerator.getUUID();
        String proxyImgTempUuid = UUIDGenerator.getUUID();

        String imgTemp = imgTempPath + imgTempUuid + ".jpg";
        String proxyImgTemp = imgTempPath + proxyImgTempUuid + ".jpg";

        // Only the customer image is decoded here; the proxy image is decoded later, and only if
        // proxy signing runs.
        boolean imgflag = FileUtil.getFile(CryptTool.base64Decode(signImgBase64), imgTempPath, imgTempUuid + ".jpg");
        if (!imgflag) {
            logger.error("签章图片解析错误");
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()) + ", 签章图片解析错误！");
            return rsp;
        }

        //2、遍历需要签章信息
        int size = extSignReq.getLocations().size();
        if (size <= 0) {
            logger.error("未传递签章位置");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        //目标PDF
        String targetPdf = pdfTempPath + UUIDGenerator.getUUID() + ".pdf";
        int k = 1;
        for (SignLocation sr : extSignReq.getLocations()) {
            // The page numbers in the request are incremented in place, and the proxy loop below
            // reuses these incremented values.
            sr.setPagenum(sr.getPagenum() + 1);//页码加1
            if (!pagerange.contains(sr.getPagenum())) {
                pagerange.add(sr.getPagenum());
            }
            Rectangle rc = locations.get(sr.getPagenum());
            // Customer stamp position is computed from the customer's seal image.
            Position pos = PositionUtil.change(sr.getX(), sr.getY(), imgTemp, rc);
            //单次的数字签名操作
            boolean ff = signutil.sign(customerId, contractId, certbase64,
                    reason, location, contact,
                    "", tsaurl, tsauser, tsapassword, hashalgorithm, signtype, tempPdf, targetPdf, imgTemp, pos, sr.getPagenum(), uuid, "","","");
            if (!ff) {
                logger.error("签章时发生错误");
                rsp.setCode(LightApiConstants.CODE_INNER_ERROR);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                return rsp;
            }
            //删除源文件
            boolean deletesrc = FileUtil.delFile(tempPdf);
            if (!deletesrc) {
                logger.error("临时文件删除失败:" + tempPdf);
            }
            if (k < size) {
                tempPdf = targetPdf;
                targetPdf = pdfTempPath + UUIDGenerator.getUUID() + ".pdf";
                k++;
            }
        }

        String finalTargetPdf = "";
        //使用代理人签章
        if (StringUtils.isNotBlank(proxyCustomerId) && StringUtils.isNotBlank(proxyCertBase64) && StringUtils.isNotBlank(proxySignImgBase64)) {
            k = 1;
            // finalTargetPdf用于接收重新生成的PDF文档
            finalTargetPdf = pdfTempPath + UUIDGenerator.getUUID() + ".pdf";

            logger.info("####proxyPerson sign start");
            // The proxy image is decoded with Commons Codec, while the customer image goes through
            // CryptTool.
            boolean proxyImgflag = FileUtil.getFile(Base64.decodeBase64(proxySignImgBase64), imgTempPath, proxyImgTempUuid + ".jpg");
            if (!proxyImgflag) {
                logger.error("签章图片解析错误");
                rsp.setCode(LightApiConstants.CODE_FAILED);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()) + ", 签章图片解析错误！");
                return rsp;
            }
            // Same locations and page numbers as the customer pass, but the position is computed
            // with the proxy image, so each proxy stamp overlays the customer's at the same
            // coordinates.
            for (SignLocation sr : extSignReq.getLocations()) {
                Rectangle rc = locations.get(sr.getPagenum());
                Position pos = PositionUtil.change(sr.getX(), sr.getY(), proxyImgTemp, rc);
                //单次的数字签名操作
                boolean ff = signutil.sign(proxyCustomerId, contractId, proxyCertBase64,
                        proxyReason, location, contact,
                        "", tsaurl, tsauser, tsapassword, hashalgorithm, signtype, targetPdf, finalTargetPdf, proxyImgTemp, pos, sr.getPagenum(), uuid, "","","");
                if (!ff) {
                    logger.error("签章时发生错误");
                    rsp.setCode(LightApiConstants.CODE_INNER_ERROR);
                    rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                    return rsp;
                }
                //删除源文件
                boolean deletesrc = FileUtil.delFile(targetPdf);
                if (!deletesrc) {
                    logger.error("临时文件删除失败:" + targetPdf);
                }
                // Rotation mirrors the customer pass: targetPdf and finalTargetPdf swap roles
                // until the last location.
                if (k < size) {
                    targetPdf = finalTargetPdf;
                    finalTargetPdf = pdfTempPath + UUIDGenerator.getUUID() + ".pdf";
                    k++;
                }
            }
            // After the proxy pass, targetPdf points at the proxy-signed result so the copy below
            // picks it up.
            targetPdf = finalTargetPdf;
            logger.info("####proxyPerson sign end");
        }

        // Named by the request's contract path, the same key checked by isInsideFolder.
        String finalPdf = pdfTempPath + uuid + ".pdf";
        //所有签章完成后执行,复制到最终路径，删除临时文件
        FileUtil.copy(new File(targetPdf), new File(finalPdf));
        //删除目标文件
        FileUtil.delFile(targetPdf);
        FileUtil.delFile(finalTargetPdf);
        FileUtil.delFile(imgTemp);
        FileUtil.delFile(proxyImgTemp);
        //删除最后一次签章的源文件
        FileUtil.delFile(tempPdf);

        //srtp存储时uuid格式化为6-3-?形式
        StringBuffer uuidT = new StringBuffer();
        // Same dash insertion as in signAutoDeal when the storage flag is "srtp".
        if ("srtp".equals(SystemConfig.getOssFlag())) {
            uuid = uuidT.append(uuid).insert(6, "-").insert(9, "-").toString();
        }
        MeituanFOSServiceImpl.setContractId(contractId);

        //pdf转图片
        Pdf2ImgRsp imgRsp = InsideMethod.pdf2Img(finalPdf, 2, uuid, true, "");

        // Code and message come straight from the image conversion.
        rsp.setCode(imgRsp.getCode());
        rsp.setMsg(imgRsp.getMsg());

        FileUtil.delFile(finalPdf);

        return rsp;
    }

    /**
     * Resolves both paths canonically, so "." and ".." segments and symlinks are resolved, and
     * requires the target to start with the base plus a separator. For example base /tmp/pdf
     * accepts /tmp/pdf/a.pdf but not /tmp/pdfx/a.pdf. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator only when it is missing stops a sibling folder sharing the
            // same prefix from matching.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public WitnessRsp witness(ContractWitnessReq req) {
        // Downloads the contract by its number, hashes it and files an evidence case with the
        // cloud API under a freshly generated case number.
        WitnessRsp rsp = new WitnessRsp();

        // A new case number is generated on every call, before validation.
        String caseNum = UUIDGenerator.getUUID();
        if (StringUtils.isBlank(req.getContractNum())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }

        //通过合同编号查询合同存储路径
        ReturnBase<ContractMatedataRsp> returnBase = CloudApiClient.queryContractMatedata(req.getContractNum());
        if (!returnBase.checkReturn()) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(returnBase.getMsg());
            return rsp;
        }
        ContractMatedataRsp matedata = returnBase.getData();
        String uuid = matedata.getContract_path();

        String pdfTempPath = LightApiConstants.PDF_TEMP_PATH;
        //创建临时文件夹
        boolean ffile = FileUtil.mkDirectory(pdfTempPath);
        if (!ffile) {
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg("创建临时文件失败");
            return rsp;
        }
        String sourcepath = pdfTempPath + UUID.randomUUID().toString() + ".pdf";
        // The download uses a random name so parallel calls do not clash.
        boolean f = FOSClient.getObject(FOSClient.BUCKET_PDF, uuid, sourcepath);
        if (!f) {
            logger.error("http文件下载失败");
            rsp.setCode(LightApiConstants.CODE_FAILED_DOWNLOAD);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }

        // The SHA-256 of the downloaded file goes into the case information together with the file
        // itself.
        String sha256 = HashFile.getFileSHA256(sourcepath);

        try {
            //存证信息初始化
            SyncCaseInfoReq info = PrepareWitnessInfo.buildSyncCaseInfo(sourcepath, sha256, caseNum, "2");
            rsp = CloudApiClient.callCloudApiWitness(req.getContractNum(), caseNum, info);
        } catch (Exception e) {
            logger.error("存证失败", e);
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        } finally {
            //删除本地pdf文件
            FileUtil.delFile(sourcepath);
        }
        return rsp;
    }

    /**
     * 查看合同URL
     */
    @Override
    public String getViewContractUrl(ViewContractReq req) {
        // Returns null instead of an error object when the request is null or its own
        // required-field check fails.
        if (req == null || req.checkNull()) {
            return null; //必需参数不能为空
        }
        return CloudApiClient.getViewContractUrl(req);
    }

    @Override
    public String getSignPageUrl(GetExtSignPageReq req) {
        // Same null-on-invalid contract as getViewContractUrl.
        if (req == null || req.checkNull()) {
            return null;//必需参数不能为空
        }
        // The strategy is optional; when present it must pass SearchStrategy's check.
        if (null != req.getSignKeywordStrategy()) {
            boolean illegalValue = SearchStrategy.isIllegalValue(req.getSignKeywordStrategy() + "");
            // The strategy is checked in its string form; an illegal value returns null.
            if (illegalValue) {
                return null;//参数错误
            }
        }
        return CloudApiClient.getSignPageUrl(req);
    }

    /**
     * 合同合并
     * @param req
     * @return
     */
    @Override
    public UploadContractRsp mergeContract(MergeContractReq req) {
        // Looks up each source contract, merges their PDFs into one local file, and uploads it as
        // a new contract.
        UploadContractRsp rsp = new UploadContractRsp();
        // The start time is only used for the debug log of merge duration.
        long start = System.currentTimeMillis();

        //1.构建合并合同请求对象
        MergeContractReqBean reqbean = new MergeContractReqBean();
        reqbean.setContractId(req.getContractId());
        reqbean.setDocTitle(req.getDocTitle());
        reqbean.setDocType(req.getDocType());
        reqbean.setMcontractIds(req.getMcontractIds());
        //2.构建需要合并的pdf地址
        List<String> mcontractIds = reqbean.getMcontractIds();
        // An empty id list fails before any remote call.
        if (mcontractIds.isEmpty()) {
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg("需要合并的合同ID为空");
            return rsp;
        }
        //需要合并合同ID数组，用``,``分隔
        StringBuilder sb = new StringBuilder();
        for (String id : mcontractIds) {
            sb.append(id + ",");
        }
        String idsStr = sb.toString();
        MergePdfRsp queryContracts = CloudApiClient.queryContracts(idsStr.substring(0, sb.length() - 1));
        List<ContractMatedataRsp> data = queryContracts.getData();
        // Every requested id must come back; one unknown id makes the sizes differ and fails the
        // whole merge.
        if (data.size() != mcontractIds.size()) {
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg("合并的合同ID列表中存在无效值");
            return rsp;
        }
        String[] pdfurls = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // Builds a private endpoint for each stored PDF, in the order the lookup returned
            // them; the merge reads from these.
            pdfurls[i] = FOSClient.getPrivateUrlEndPoint(SystemConfig.getOssBucketPdf(), data.get(i).getContract_path());
        }
        //3.构建本地合并临时PDF
        String uuid = StringUtils.isBlank(reqbean.getUuid()) ? UUIDGenerator.getUUID() : reqbean.getUuid();
        //本地合并出来合并合同的文件名称
        String mOutputPdfFileName = LightApiConstants.PDF_TEMP_PATH + uuid + ".pdf";
        //4.合并pdf
        boolean flag = MergePdfUtil.mergePdfFiles(pdfurls, mOutputPdfFileName);
        if (!flag) {
            logger.info("合并pdf：" + mOutputPdfFileName);
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg("合并pdf发生错误，可能原因是：文件被加密||文件格式内容错误");
            return rsp;
        }
        long mergeEndTime = System.currentTimeMillis();
        long realMergeTime = mergeEndTime - start;
        logger.debug("realMergeTime" + realMergeTime);
        //5.上传合并后的合同
        UploadContractReq conreq = new UploadContractReq();
        conreq.setContractId(reqbean.getContractId());
        conreq.setDocTitle(reqbean.getDocTitle());
        conreq.setDocType(reqbean.getDocType());
        File file = new File(mOutputPdfFileName);
        conreq.setFile(file);
        // Calls CloudApiClient directly, so uploadContract's local checks (40-character id, ".pdf"
        // type) are not applied to the merged result.
        UploadContractRsp uploadRsp = CloudApiClient.uploadContract(conreq);
        // The merged file is deleted after upload regardless of the upload result.
        FileUtil.delFile(mOutputPdfFileName);
        return uploadRsp;
    }
    /*
     * 个人授权企业接口
     */

    @Override
    public AuthorizationRsp authorization(AuthorizationReq req) {
        // Company id, operation type and person id are required; anything else is left to the
        // cloud API.
        AuthorizationRsp rsp = new AuthorizationRsp();
        if (StringUtils.isBlank(req.getCompanyId()) || StringUtils.isBlank(req.getOperateType()) || StringUtils.isBlank(req.getPersonId())) {
            logger.info("必选参数不能为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.authorization(req);
        return rsp;
    }

    @Override
    public AuthorizationRsp authorizeSignature(AuthorizationReq req) {
        // Same as authorization plus a required signature id.
        AuthorizationRsp rsp = new AuthorizationRsp();
        if (StringUtils.isBlank(req.getCompanyId()) || StringUtils.isBlank(req.getOperateType()) || StringUtils.isBlank(req.getPersonId()) || StringUtils.isBlank(req.getSignatureId())) {
            logger.info("必选参数不能为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.authorizeSignature(req);
        return rsp;
    }

    /*
     * 个人身份验证接口
     */
    @Override
    public IdentityVerificationRsp identityVerification(IdentityVerificationReq req) {
        // Name, identity card and mobile are required.
        IdentityVerificationRsp rsp = new IdentityVerificationRsp();
        if (StringUtils.isBlank(req.getName()) || StringUtils.isBlank(req.getIdCard()) || StringUtils.isBlank(req.getMobile())) {
            logger.info("必选参数不能为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.identityVerifycation(req);
        return rsp;
    }

    @Override
    public String getCertificationPageUrl(GetCertificationPageUrlReq req) {
        // Missing user id, name or identity number returns null rather than an error object.
        if (StringUtils.isBlank(req.getCtripUserId())
                || StringUtils.isBlank(req.getName())
                || StringUtils.isBlank(req.getIdentNo())
        ) {
            logger.info("必选参数不能为空");
            return null;
        }
        return CloudApiClient.getCertificationPageUrl(req);
    }

    @Override
    public GetCertificationResultRsp getCertificationResult(GetCertificationResultReq req) {
        // Only the user id is checked locally.
        GetCertificationResultRsp rsp = new GetCertificationResultRsp();
        if (StringUtils.isBlank(req.getCtripUserId())) {
            logger.info("必选参数不能为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.getCertificationResult(req);
        return rsp;
    }

    /*
     * 获取个人签署结果接口
     */
    @Override
    public GetSignResultRsp getSignResult(GetSignResultReq req) {
        // Contract, customer and transaction ids are all required.
        GetSignResultRsp rsp = new GetSignResultRsp();
        if (StringUtils.isBlank(req.getContractId()) || StringUtils.isBlank(req.getCustomerId()) || StringUtils.isBlank(req.getTransactionId())) {
            logger.info("必选参数不能为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.getSignResult(req);
        return rsp;
    }

    @Override
    public SignatureOperateRsp addSignature(SignatureOperateReq req) {
        // Adding needs a customer id and a non-blank base64 image.
        SignatureOperateRsp rsp = new SignatureOperateRsp();
        if (StringUtils.isBlank(req.getCustomerId()) || StringUtils.isBlank(req.getSignatureImgBase64())) {
            logger.info("必选参数不能为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.addSignature(req);
        return rsp;
    }

    @Override
    public SignatureOperateRsp querySignature(SignatureOperateReq req) {
        // Querying needs only the customer id.
        SignatureOperateRsp rsp = new SignatureOperateRsp();
        if (StringUtils.isBlank(req.getCustomerId())) {
            logger.info("必选参数不能为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.querySignature(req);
        return rsp;
    }

    @Override
    public SignatureOperateRsp replaceSignature(SignatureOperateReq req) {
        // Replacing needs customer id, new image and the id of the signature to replace.
        SignatureOperateRsp rsp = new SignatureOperateRsp();
        if (StringUtils.isBlank(req.getCustomerId()) || StringUtils.isBlank(req.getSignatureImgBase64()) || StringUtils.isBlank(req.getSignatureId())) {
            logger.info("必选参数不能为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.replaceSignature(req);
        return rsp;
    }

    @Override
    public SignatureOperateRsp removeSignature(SignatureOperateReq req) {
        // Removing needs the customer id and the signature id.
        SignatureOperateRsp rsp = new SignatureOperateRsp();
        if (StringUtils.isBlank(req.getCustomerId()) || StringUtils.isBlank(req.getSignatureId())) {
            logger.info("必选参数不能为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.removeSignature(req);
        return rsp;
    }

    @Override
    public SignatureOperateRsp defaultSignature(SignatureOperateReq req) {
        // Marking a default needs the same two ids as removal.
        SignatureOperateRsp rsp = new SignatureOperateRsp();
        if (StringUtils.isBlank(req.getCustomerId()) || StringUtils.isBlank(req.getSignatureId())) {
            logger.info("必选参数不能为空");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        rsp = CloudApiClient.defaultSignature(req);
        return rsp;
    }

    @Override
    public PushContractRsp xcPushContract(PushContractReq req) {
        // Returns null on a null or incomplete request, like the other URL-style methods.
        if (req == null || req.checkNull()) {
            return null; //必需参数不能为空
        }
        return CloudApiClient.xcPushContract(req);
    }

    @Override
    public QueryUserinfoByTimesRsp xcQueryUserinfoByTimes(QueryUserinfoByTimesReq req) {
        // The whole request is logged as JSON before the time check.
        logger.info("xcQueryByTimes = " + JSON.toJSONString(req));
        // The request checks its own time range; a success result means proceed, any other result
        // is returned to the caller as is.
        QueryUserinfoByTimesRsp check = req.checkTime();
        if(check.getCode().equals(LightApiConstants.CODE_SUCCESS)) {
            return CloudApiClient.xcQueryUserinfoByTimes(req);
            }
        return check;
    }

    @Override
    public QueryAuthorizationByTimesRsp xcQueryAuthorizationByTimes(QueryAuthorizationByTimesReq req) {
        logger.info("xcQueryByTimes = " + JSON.toJSONString(req));
        // Same check-then-delegate pattern as the user-info query.
        QueryAuthorizationByTimesRsp check = req.checkTime();
        if(check.getCode().equals(LightApiConstants.CODE_SUCCESS)) {
            return CloudApiClient.xcQueryAuthorizationByTimes(req);
        }
        return check;
    }

    /**
     * 获取合同关键字坐标
     */
    @Override
    public SearchTextRspBean getsearchText(SearchTextReqBean req) {
        // 响应对象
        SearchTextRspBean rsp = new SearchTextRspBean();
        // Starts as a failure so any path that falls through without success returns a failure
        // code.
        rsp.setCode(LightApiConstants.CODE_FAILED);
        rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
        // 获取签章发关键字
        String signKeyword = req.getText();
        // 获取pdf的key
        String pdfpath = req.getPdfpath();
        //查找关键字策略
        Integer strategy = null;
        // A missing strategy defaults to 0; a non-numeric one makes Integer.parseInt throw
        // NumberFormatException before the keyword check.
        if (StringUtils.isNotBlank(req.getStrategy())) {
            strategy = Integer.parseInt(req.getStrategy());
        } else {
            strategy = 0;
        }

        // Both the keyword and the PDF storage key are required.
        if (StringUtils.isBlank(signKeyword) || StringUtils.isBlank(pdfpath)) {
            logger.error("未传递签章关键字信息");
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        } else {
            //获取pdf下载路径
            String privateUrlEndPoint = FOSClient.getPrivateUrlEndPoint(SystemConfig.getOssBucketPdf(), pdfpath);
            // A blank endpoint skips the search and returns the initial failure response.
            if (StringUtils.isNotBlank(signKeyword) && StringUtils.isNotBlank(privateUrlEndPoint)) {
                //获取pdf第一页的长宽返回
                Map<Integer, Rectangle> getsize = PdfPageRctUtil.getsize(privateUrlEndPoint);
                Rectangle rectangle = getsize.get(1);
                //根据签章关键字查找位置
                List<SearchResult> searchResults = FadadaSearchTextUtil.getKeyWordsBySearchStrategy(privateUrlEndPoint, signKeyword, strategy);
                List<SearchLocation> searchlocations = new ArrayList<>(); //关键字坐标集合
                // Each hit becomes one location carrying its lower-left corner, its page and the
                // page-1 width and height.
                for (int i = 0; i < searchResults.size(); i++) {
                    SearchLocation searchLocation = new SearchLocation();
                    SearchResult searchResult = searchResults.get(i);
                    //将坐标转换为SearchLoaction存入集合
                    searchLocation.setX(searchResult.getMinx());
                    searchLocation.setY(searchResult.getMiny());
                    searchLocation.setPagenum(searchResult.getPagenum());
                    searchLocation.setXwidth(rectangle.getWidth());
                    searchLocation.setYheight(rectangle.getHeight());
                    searchlocations.add(searchLocation);
                }
                rsp.setCode(LightApiConstants.CODE_SUCCESS);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                rsp.setSignKeyword(signKeyword);
                rsp.setUuid(pdfpath);
                rsp.setSearchlocations(searchlocations);
                //删除临时文件
                FileUtil.delFile(privateUrlEndPoint);
                return rsp;
            }
            return rsp;
        }
    }

    @Override
    public AccountRegisterRsp register(AccountRegisterReq ino) {
        AccountRegisterRsp vo = new AccountRegisterRsp();
        // The open id and account type are required; a null type is rejected before the range
        // check.
        if (StringUtils.isBlank(ino.getOpenId()) || ino.getAccountType() == null) {
            logger.info("缺少必要参数");
            vo.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            vo.setMsg("缺少必要参数");
            return vo;
        }
        // Only account types 1 and 2 pass; 0 or 3 return a failure code, not invalid parameters.
        if (ino.getAccountType() > 2 || ino.getAccountType() < 1) {
            logger.info("account_type值非法");
            vo.setCode(LightApiConstants.CODE_FAILED);
            vo.setMsg("account_type值非法");
            return vo;
        }
        return CloudApiClient.register(ino);
    }

    @Override
    public VerGetUrlRsp verGetPersonUrl(VerGetPersonUrlReq ino) {
        VerGetUrlRsp vo = new VerGetUrlRsp();
        // Personal verification also needs a verification method, which the company variant does
        // not.
        if (StringUtils.isBlank(ino.getCustomerId())
        || StringUtils.isBlank(ino.getPageModify())
        || StringUtils.isBlank(ino.getVerifiedWay())
        || StringUtils.isBlank(ino.getNotifyUrl())) {
            logger.info("缺少必要参数");
            vo.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            vo.setMsg("缺少必要参数");
            return vo;
        }
        return CloudApiClient.verGetPersonUrl(ino);
    }

    @Override
    public VerGetUrlRsp verGetCompanyUrl(VerGetCompanyUrlReq ino) {
        VerGetUrlRsp vo = new VerGetUrlRsp();
        if (StringUtils.isBlank(ino.getCustomerId())
                || StringUtils.isBlank(ino.getPageModify())
                || StringUtils.isBlank(ino.getNotifyUrl())) {
            logger.info("缺少必要参数");
            vo.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            vo.setMsg("缺少必要参数");
            return vo;
        }
        // Delegates to the company URL call on CloudApiClient.
        return CloudApiClient.verGetCompanyUel(ino);
    }

    @Override
    public VerCompanyRsp findVerifyInfo(String serialNo, Integer accountType) {
        VerCompanyRsp vo = new VerCompanyRsp();
        if (StringUtils.isBlank(serialNo)) {
            logger.info("缺少必要参数");
            vo.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            vo.setMsg("缺少必要参数");
            return vo;
        }
        // Only account types 1 and 2 are forwarded; others get a failure code.
        if(accountType > 0 &&accountType <3){
            return CloudApiClient.findVerifyInfo(serialNo, accountType);
        }else {
            vo.setCode(LightApiConstants.CODE_FAILED);
            vo.setMsg("账号类型非法");
            return vo;
        }
    }

    @Override
    public ReturnBase applyClientNumCert(ApplyClientNumCertRsp ino) {
        // ReturnBase takes an integer code, so the string constant is parsed with Integer.valueOf.
        ReturnBase returnBase = new ReturnBase();
        if(StringUtils.isBlank(ino.getCustomer_id()) || StringUtils.isBlank(ino.getEvidence_no())){
            returnBase.setCode(Integer.valueOf(LightApiConstants.CODE_INVALID_PARAMS));
            returnBase.setMsg("缺少必要参数");
            return returnBase;
        }
        return CloudApiClient.applyClientNumCert(ino);
    }

    @Override
    public ReturnBase applyClientCert(ApplyClientCertReq ino) {
        ReturnBase returnBase = new ReturnBase();
        // All six identity and contact fields must be present.
        if(StringUtils.isBlank(ino.getCustomer_id())
        || StringUtils.isBlank(ino.getEvidence_no())
        || StringUtils.isBlank(ino.getCustomer_ident_no())
        || StringUtils.isBlank(ino.getCustomer_ident_type())
        || StringUtils.isBlank(ino.getCustomer_name())
        || StringUtils.isBlank(ino.getMobile())){
            returnBase.setCode(Integer.valueOf(LightApiConstants.CODE_INVALID_PARAMS));
            returnBase.setMsg("缺少必要参数");
            return returnBase;
        }
        return CloudApiClient.applyClientCert(ino);
    }

    @Override
    public ReturnBase applyNumCert(String customerId,String verifiedSerialNo) {
        // Both the customer id and the verification serial number are required.
        ReturnBase returnBase = new ReturnBase();
        if(StringUtils.isBlank(customerId) || StringUtils.isBlank(verifiedSerialNo)){
            returnBase.setCode(Integer.valueOf(LightApiConstants.CODE_INVALID_PARAMS));
            returnBase.setMsg("缺少必要参数");
            return returnBase;
        }
        return CloudApiClient.applyNumCert(customerId, verifiedSerialNo);
    }

    @Override
    public ReturnBase applyCert(String customerId,String verifiedSerialNo) {
        // Same checks as applyNumCert, delegated to the certificate call.
        ReturnBase returnBase = new ReturnBase<>();
        if(StringUtils.isBlank(customerId) || StringUtils.isBlank(verifiedSerialNo)){
            returnBase.setCode(Integer.valueOf(LightApiConstants.CODE_INVALID_PARAMS));
            returnBase.setMsg("缺少必要参数");
            return returnBase;
        }
        return CloudApiClient.applyCert(customerId, verifiedSerialNo);
    }

    @Override
    public HashDepositRsp invokeHashDeposit(String customerId, String preservationName, String preservationDesc, String fileName, String noperTime, String fileSize, String originalSha256, String transactionId) {
        HashDepositRsp returnBase = new HashDepositRsp();
        if(StringUtils.isBlank(customerId) || StringUtils.isBlank(preservationName)
                || StringUtils.isBlank(fileName) || StringUtils.isBlank(noperTime)
                || StringUtils.isBlank(fileSize) || StringUtils.isBlank(originalSha256)
                || StringUtils.isBlank(transactionId)){
            returnBase.setCode(Integer.valueOf(LightApiConstants.CODE_INVALID_PARAMS));
            returnBase.setMsg("缺少必要参数");
            return returnBase;
        }
        return CloudApiClient.hashDeposit(customerId, preservationName, preservationDesc,
                fileName, noperTime, fileSize, originalSha256, transactionId);
    }

    @Override
    public ReturnBase personDeposit(PersonDepositReq ino) {
        // Personal evidence needs the customer, preservation name, data provider, name, id card
        // and verification type.
        ReturnBase returnBase = new ReturnBase<>();
        if(StringUtils.isBlank(ino.getCustomer_id())
        || StringUtils.isBlank(ino.getPreservation_name())
        || StringUtils.isBlank(ino.getPreservation_data_provider())
        || StringUtils.isBlank(ino.getName())
        || StringUtils.isBlank(ino.getIdcard())
        || StringUtils.isBlank(ino.getVerified_type())){
            returnBase.setCode(Integer.valueOf(LightApiConstants.CODE_INVALID_PARAMS));
            returnBase.setMsg("缺少必要参数");
            return returnBase;
        }
        return CloudApiClient.personDeposit(ino);
    }

    @Override
    public ReturnBase companyDeposit(CompanyDepositReq ino) {
        // Company evidence needs the company name, document type and verification mode instead of
        // personal identity fields.
        ReturnBase returnBase = new ReturnBase<>();
        if(StringUtils.isBlank(ino.getCustomer_id())
                || StringUtils.isBlank(ino.getPreservation_name())
                || StringUtils.isBlank(ino.getPreservation_data_provider())
                || StringUtils.isBlank(ino.getCompany_name())
                || StringUtils.isBlank(ino.getDocument_type())
                || StringUtils.isBlank(ino.getVerified_mode())){
            returnBase.setCode(Integer.valueOf(LightApiConstants.CODE_INVALID_PARAMS));
            returnBase.setMsg("缺少必要参数");
            return returnBase;
        }
        return CloudApiClient.companyDeposit(ino);
    }

    @Override
    public CustomSignatureRsp customSignature(String customerId, String content) {
        // Both the customer id and the content to render are required.
        CustomSignatureRsp returnBase = new CustomSignatureRsp();
        if(StringUtils.isBlank(customerId) || StringUtils.isBlank(content)){
            returnBase.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            returnBase.setMsg("缺少必要参数");
            return returnBase;
        }
        return CloudApiClient.customSignature(customerId, content);
    }

    @Override
    public String downImgWithUUID(String uuid) {
        // Throws instead of returning an error, since the method returns a plain String.
        if(StringUtils.isBlank(uuid)){
            throw new RuntimeException("缺少必要参数");
        }
        return CloudApiClient.downImgWithUUID(uuid);
    }

    @Override
    public ReturnBase signAuto(AutoSignReq ino) {
        ReturnBase returnBase = new ReturnBase();
        if(StringUtils.isBlank(ino.getTransactionId()) || StringUtils.isBlank(ino.getContractId())
                || StringUtils.isBlank(ino.getDocTitle()) || StringUtils.isBlank(ino.getClientRole()) ||
                StringUtils.isBlank(ino.getCustomerId())){
            returnBase.setCode(Integer.valueOf(LightApiConstants.CODE_INVALID_PARAMS));
            returnBase.setMsg("缺少必要参数");
            return returnBase;
        }
        return CloudApiClient.signAuto(ino);
    }

    @Override
    public String handSign(ContractManualSignRsp ino) {
        // Throws on missing fields because it returns a plain URL string.
        if(StringUtils.isBlank(ino.getTransactionId()) || StringUtils.isBlank(ino.getContractId())
                || StringUtils.isBlank(ino.getDocTitle()) || StringUtils.isBlank(ino.getReturnUrl()) ||
                StringUtils.isBlank(ino.getCustomerId())){
            throw new RuntimeException("缺少必要参数");
        }
        return CloudApiClient.handSign(ino);
    }

    @Override
    public ApplyUkeySZCARsp applyUkeySZCACompany(ApplyUkeySZCACompanyReq req) {
        // Logs the request's toString and forwards it with no local checks.
        logger.info("applyUkeySZCACompany = " + req.toString());
        return CloudApiClient.applyUkeySZCACompany(req);
    }

    @Override
    public ApplyUkeySZCARsp applyUkeySZCAPerson(ApplyUkeySZCAPersonReq req) {
        // Logs the person request and forwards it with no local checks.
        logger.info("applyUkeySZCAPerson = " + req.toString());
        return CloudApiClient.applyUkeySZCAPerson(req);
    }

    /**
     * 自动签章 API, 签署失败后面不用同步
     */
    @Override
    public SignAutoRsp signAutoDS(SignAutoReq atuoReq) {
        // Same validation and local signing as signAuto/signAutoDeal, with two differences. It
        // accepts an optional file type and passes "1" plus that type to pre-sign. It never calls
        // the sign-result sync afterwards.
        SignAutoRsp rsp = new SignAutoRsp();

        if (StringUtils.isBlank(atuoReq.getCustomer_id())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (StringUtils.isBlank(atuoReq.getContract_id())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (StringUtils.isBlank(atuoReq.getRuletype())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (!RULE_TYPE_NORMAL.equals(atuoReq.getRuletype()) && !RULE_TYPE_SEARCH.equals(atuoReq.getRuletype())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (RULE_TYPE_NORMAL.equals(atuoReq.getRuletype()) && (atuoReq.getSignlocations() == null || atuoReq.getSignlocations().isEmpty())) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (RULE_TYPE_SEARCH.equals(atuoReq.getRuletype()) && atuoReq.getSearchinfo() == null) {
            rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        // When given, the file type must be exactly "1" or "2"; blank means not supplied.
        if (StringUtils.isNotBlank(atuoReq.getFileType())) {
            if (!atuoReq.getFileType().equals("1") && !atuoReq.getFileType().equals("2")) {
                rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                return rsp;
            }
        }
        //预签署，获取证书、签章图片等签章所需数据
        PreSignRsp signRsp = CloudApiClient.callpresign(atuoReq.getCustomer_id(), atuoReq.getContract_id(), atuoReq.getSignatureId(), atuoReq.getTransaction_id(), "1", atuoReq.getFileType());
        if (signRsp == null) {
            rsp.setCode(LightApiConstants.CODE_INNER_ERROR);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        if (!LightApiConstants.CODE_SUCCESS.equals(signRsp.getCode())) {
            rsp.setCode(signRsp.getCode());
            rsp.setMsg(signRsp.getMsg());
            return rsp;
        }

        // From here on the steps match signAutoDeal: certificate reason, download, page sizes,
        // seal image, chained signing.
        logger.info(signRsp.toString());
        //证书信息
        PreSignInfo preSignInfo = signRsp.getData();
        logger.info(preSignInfo.toString());
        //证书
        String certbase64 = preSignInfo.getCert_base64();
        //从证书中解析reason
        String name = ParseCerUtil.getdnname(certbase64);
        //证书原因
        String reason = "此数字签名等同《" + name + "》加盖合同章，依据电子签名法具有同等法律效力";
        //证书默认地址
        String location = "签约平台";
        //证书默认联系方式
        String contact = "https://www.sign-platform.example/";
        //时间戳
        String tsaurl = preSignInfo.getTsa_url();
        String tsauser = preSignInfo.getTsa_user();
        String tsapassword = preSignInfo.getTsa_pwd();
        //哈希算法
        String hashalgorithm = DIGEST_ALGORITHM;
        //生成签名的方式
        MakeSignature.CryptoStandard signtype = MakeSignature.CryptoStandard.CMS;

        List<Integer> pagerange = new LinkedList<Integer>();//需要签章的页码记录
        String uuid = preSignInfo.getContract_path();
        String pdfTempPath = LightApiConstants.PDF_TEMP_PATH;
        String imgTempPath = LightApiConstants.IMG_TEMP_PATH;

        String finalPdf = pdfTempPath + uuid + ".pdf";

        //1、pdf下载到本地
        //创建临时文件夹
        boolean ffile = FileUtil.mkDirectory();
        if (!ffile) {
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg("文件夹生成失败");
            return rsp;
        }
        String tempPdf = pdfTempPath + UUID.randomUUID().toString() + ".pdf";
        boolean f = FOSClient.getObject(FOSClient.BUCKET_PDF, uuid, tempPdf);
        if (!f) {
            logger.error("http文件下载失败");
            rsp.setCode(LightApiConstants.CODE_FAILED_DOWNLOAD);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
            return rsp;
        }
        //2、读取合同内容存储至map
        Map<Integer, Rectangle> locations = PdfPageRctUtil.getsize(tempPdf);
        //3、下载签名图片
        String imgTempUuid = UUIDGenerator.getUUID();
        String imgsrc = imgTempPath + imgTempUuid + ".jpg";
        String signImgBase64 = preSignInfo.getSignature_base64();
        boolean imgflag = FileUtil.getFile(CryptTool.base64Decode(signImgBase64), imgTempPath, imgTempUuid + ".jpg");
        if (!imgflag) {
            logger.error("签章图片解析错误");
            rsp.setCode(LightApiConstants.CODE_FAILED);
            rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()) + ", " + "签章图片解析错误！");
            return rsp;
        }

        // First output of the signing chain; it rotates just as in signAutoDeal.
        String targetPdf = pdfTempPath + UUIDGenerator.getUUID() + ".pdf";
        if (RULE_TYPE_NORMAL.equals(atuoReq.getRuletype())) {
            //2、遍历需要签章信息
            int size = atuoReq.getSignlocations().size();
            if (size <= 0) {
                logger.error("未传递签章位置");
                rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                return rsp;
            }
            int k = 1;
            for (SignLocation sr : atuoReq.getSignlocations()) {
                // The request's page numbers are incremented in place, as in signAutoDeal.
                sr.setPagenum(sr.getPagenum() + 1);//页码加1
                if (!pagerange.contains(sr.getPagenum())) {
                    pagerange.add(sr.getPagenum());
                }
                // Page size for the stamp position comes from the map built from the original
                // download.
                Rectangle rc = locations.get(sr.getPagenum());
                Position pos = PositionUtil.change(sr.getX(), sr.getY(), imgsrc, rc);
                //单次的数字签名操作
                boolean ff = signutil.sign(atuoReq.getCustomer_id(), atuoReq.getContract_id(), certbase64,
                        reason, location, contact,
                        "", tsaurl, tsauser, tsapassword, hashalgorithm, signtype, tempPdf, targetPdf, imgsrc, pos, sr.getPagenum(), uuid, "","","");
                if (!ff) {
                    logger.error("签章时发生错误");
                    rsp.setCode(LightApiConstants.CODE_INNER_ERROR);
                    rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                    return rsp;
                }
                //删除源文件
                boolean deletesrc = FileUtil.delFile(tempPdf);
                if (!deletesrc) {
                    logger.error("临时文件删除失败:" + tempPdf);
                }
                if (k < size) {
                    tempPdf = targetPdf;
                    targetPdf = pdfTempPath + UUIDGenerator.getUUID() + ".pdf";
                    k++;
                }
            }

        } else if (RULE_TYPE_SEARCH.equals(atuoReq.getRuletype())) {
            SearchInfo searchinfo = atuoReq.getSearchinfo();
            if (searchinfo == null || searchinfo.getSearchkey() == null || "".equals(searchinfo.getSearchkey())) {
                logger.error("未传递签章关键字信息");
                rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                return rsp;
            }
            String keyword = searchinfo.getSearchkey();//关键字
            //进行关键字搜索
            List<SearchResult> searchResults = FadadaSearchTextUtil.getKeyWords(tempPdf, keyword);
            if (searchResults == null || searchResults.size() <= 0) {
                logger.error("根据关键字没有搜索到相关信息[" + keyword + "]");
                rsp.setCode(LightApiConstants.CODE_INNER_ERROR);
                rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()) + "，根据关键字没有搜索到相关信息[" + keyword + "]");
                return rsp;
            }
            int size = searchResults.size();
            int k = 1;
            for (SearchResult sr : searchResults) {
                if (!pagerange.contains(sr.getPagenum())) {
                    pagerange.add(sr.getPagenum());
                }
                Rectangle rc = locations.get(sr.getPagenum());
                //坐标微调
                Position pos = PositionUtil.nochange(sr.getMinx() + searchinfo.getKeyx(), sr.getMiny() + searchinfo.getKeyy(), imgsrc, rc);
                //单次的数字签名操作
                boolean ff = signutil.sign(atuoReq.getCustomer_id(), atuoReq.getContract_id(), certbase64,
                        reason, location, contact,
                        "", tsaurl, tsauser, tsapassword, hashalgorithm, signtype, tempPdf, targetPdf, imgsrc, pos, sr.getPagenum(), uuid, "","","");
                if (!ff) {
                    logger.error("签章时发生错误");
                    rsp.setCode(LightApiConstants.CODE_INNER_ERROR);
                    rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
                    return rsp;
                }
                //删除源文件
                boolean deletesrc = FileUtil.delFile(tempPdf);
                if (!deletesrc) {
                    logger.error("临时文件删除失败:" + tempPdf);
                }
                // Rotation keeps targetPdf pointing at the newest output once the last hit is
                // signed.
                if (k < size) {
                    tempPdf = targetPdf;
                    targetPdf = pdfTempPath + UUIDGenerator.getUUID() + ".pdf";
                    k++;
                }
            }
        }
        //所有签章完成后执行,复制到最终路径，删除临时文件
        FileUtil.copy(new File(targetPdf), new File(finalPdf));
        //删除目标文件
        FileUtil.delFile(targetPdf);
        FileUtil.delFile(imgsrc);

        // Signed pages become a comma-separated range, e.g. [2, 5] gives "2,5".
        String pageRange = "";
        //pagerange转为字符串
        for (Integer i : pagerange) {
            pageRange += i + ",";
        }
        //去除最后的","
        pageRange = pageRange.substring(0, (pageRange.length() - 1));

        //srtp存储时uuid格式化为6-3-?形式
        StringBuffer uuidT = new StringBuffer();
        // Same dash insertion for the "srtp" storage flag, e.g. "abcdefghij" becomes
        // "abcdef-gh-ij".
        if ("srtp".equals(SystemConfig.getOssFlag())) {
            uuid = uuidT.append(uuid).insert(6, "-").insert(9, "-").toString();
        }
        MeituanFOSServiceImpl.setContractId(atuoReq.getContract_id());

        //pdf转图片
        Pdf2ImgRsp imgRsp = InsideMethod.pdf2Img(finalPdf, 2, uuid, true, pageRange);

        rsp.setCode(imgRsp.getCode());
        rsp.setMsg(imgRsp.getMsg());

        FileUtil.delFile(finalPdf);
        return rsp;
    }

    /**
     * 合同批量签署
     * @param req
     * @return
     * @throws UnsupportedEncodingException
     */
    @Override
    public String getBatchSignPageUrl(GetExtBatchSignPageReq req) throws UnsupportedEncodingException {
        // Automatic batch page: delegates with isAuto true.
        return getBatchSignCommonMethod(req,true);
    }

    /**
     * 合同批量手动签署
     * @param req
     * @return
     * @throws UnsupportedEncodingException
     */
    @Override
    public String getBatchHandSignPageUrl(GetExtBatchSignPageReq req) throws UnsupportedEncodingException {
        // Manual batch page: same path with isAuto false.
        return getBatchSignCommonMethod(req,false);
    }

    /**
     * 获取批量签署页面地址的公共方法
     * @param req
     * @return
     * @throws UnsupportedEncodingException
     */
    private String getBatchSignCommonMethod(GetExtBatchSignPageReq req,boolean isAuto) throws UnsupportedEncodingException {
        // Shared by both batch page methods. It returns an empty string, not null, when the
        // request is missing or incomplete. Otherwise it writes the auto flag into the caller's
        // request before asking the cloud API for the URL.
        logger.info("getBatchSignPageUrl request param : " + req + " isAuto:" + isAuto);
        String result = "";
        if (req == null || req.checkNull()) {
            logger.info("必选参数不能为空");
            return result;
        }
        // The flag is stored on the request object, so the caller's request keeps it afterwards.
        req.setAuto(isAuto);
        result = CloudApiClient.getBatchSignPageUrl(req);
        return result;
    }

    /**
     * 合同拒签
     * @param req
     * @return
     */
    @Override
    public ContractRejectSignRsp contractRejectSign(ContractRejectSignReq req) {
        // A missing or incomplete request gets invalid parameters; otherwise the cloud response
        // replaces this object.
        ContractRejectSignRsp result = new ContractRejectSignRsp();
        logger.info("contractRejectSign request param : " + req);
        if (req == null || req.checkNull()) {
            logger.info("必选参数不能为空");
            result.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            result.setMsg("缺少必要参数");
            return result;
        }
        result = CloudApiClient.contractRejectSign(req);
        return result;
    }

    /**
     * 获取签署密码设置页面地址
     * @param req
     * @return
     */
    @Override
    public ReturnBase<String> installSignPageUrl(InstallSignPwdPageReq req){
        // The request is dereferenced here for logging, so a null request throws before any check.
        logger.info("contractRejectSign request param : " + req.toString());
        if (StringUtils.isBlank(req.getCustomerId())
                || StringUtils.isBlank(req.getType())
                || StringUtils.isBlank(req.getReturnUrl())) {
            logger.info("必选参数不能为空");
            // ReturnBase code 0 marks a rejected request and 1 a successful one; the URL goes in
            // the data field.
            return new ReturnBase<>(0,"必选参数不能为空");
        }
        //设置密码
        if("1".equals(req.getType())){
            if(StringUtils.isBlank(req.getMobile())){
                logger.info("设置密码手机号不能为空");
                return new ReturnBase<>(0,"设置密码手机号不能为空");
            }
        }
        return new ReturnBase<>(1,"操作成功",CloudApiClient.installSignPageUrl(req));
    }

    /**
     * 批量自动签章 API
     * @param batchSignAutoReq
     * @return
     */
    @Override
    public ReturnBase<?> batchSignAuto(BatchSignAutoReq batchSignAutoReq) {
        // Validates the batch, pre-signs every item in one remote call and signs each matching
        // item locally. It syncs all items in one batch call only if no local signing failed.
        logger.info("batchSignAuto request param : " + batchSignAutoReq);
        if (batchSignAutoReq != null) {
            // verify() returning true means the request is invalid; the same convention applies to
            // each item below.
            if(batchSignAutoReq.verify()){
                logger.info("batchSignAutoReq必选参数不能为空");
                return new ReturnBase<>(0, "请求存在无效参数");
            }
            List<SignAutoReq> signAutoReqList = batchSignAutoReq.getSignData();
            // Every item is checked before the size limit, so a bad item is reported even in an
            // oversized batch.
            for(SignAutoReq signAutoReq : signAutoReqList){
                if(signAutoReq.verify()){
                    logger.info("signAutoReqList必选参数不能为空");
                    return new ReturnBase<>(0,"请求存在无效参数");
                }
            }
            // At most 10 items: 10 passes, 11 is rejected.
            if(signAutoReqList.size() > 10){
                logger.info("签章数据不能大于10");
                return new ReturnBase<>(0,"签章数据不能大于10");
            }
            // The batch id may be at most 32 characters.
            if(batchSignAutoReq.getBatchId().length() > 32){
                logger.info("批次号不能大于32位");
                return new ReturnBase<>(0,"批次号不能大于32位");
            }
            // Every pre-sign response must exist and be successful; the first bad one ends the
            // batch before any local signing.
            List<PreSignRsp> preSignRsps = CloudApiClient.batchcallpresign(batchSignAutoReq);
            for(PreSignRsp signRsp : preSignRsps){
                if (signRsp == null) {
                    return new ReturnBase<>(Integer.valueOf(LightApiConstants.CODE_INNER_ERROR), LightApiConstants.getMsg(LightApiConstants.CODE_INNER_ERROR));
                }
                if (!LightApiConstants.CODE_SUCCESS.equals(signRsp.getCode())) {
                    return new ReturnBase<>(Integer.valueOf(signRsp.getCode()), signRsp.getMsg());
                }
            }
            logger.info("签名信息准备完毕");

            List<SyncSignContractReq> syncSignContractReqs = new ArrayList<>();
            boolean localSign = false;

            // Items are paired with pre-sign responses by contract id and customer id; each
            // matching pair is signed, so duplicate pairs sign more than once.
            for(SignAutoReq signAutoReq : signAutoReqList){
                for(PreSignRsp preSignRsp : preSignRsps){
                    if(signAutoReq.getContract_id().equals(preSignRsp.getData().getContractId())
                        && signAutoReq.getCustomer_id().equals(preSignRsp.getData().getCustomerId())){
                        // Runs the same local signing as signAuto; any failure only sets the flag,
                        // so the remaining items are still signed.
                        SignAutoRsp rsp = this.signAutoDeal(signAutoReq, preSignRsp);
                        if (!LightApiConstants.CODE_SUCCESS.equals(rsp.getCode())) {
                            localSign = true;
                        }
                    }
                }
                // A sync request is built for every item, whether or not it matched a pre-sign
                // response.
                SyncSignContractReq req = new SyncSignContractReq();
                req.setContractNum(signAutoReq.getContract_id());
                req.setCustomerId(signAutoReq.getCustomer_id());
                req.setTransactionId(signAutoReq.getTransaction_id());
                syncSignContractReqs.add(req);
            }
            // One failed item blocks the sync for the whole batch, including items that were
            // signed.
            if(localSign){
                //本地签章失败，不同步
                return new ReturnBase<>(Integer.valueOf(LightApiConstants.CODE_FAILED), "本地签章失败");
            }else{
                // The batch sync's return value is not read; success is reported with code 1000
                // once the call returns.
                CloudApiClient.batchSyncSignContract(syncSignContractReqs,batchSignAutoReq.getBatchId(),batchSignAutoReq.getBatchTitle());
                return new ReturnBase<>(1000, "签署成功");
            }
        } else {
            logger.info("batchSignAutoReq必选参数不能为空");
            return new ReturnBase<>(0, "请求存在无效参数");
        }
    }

    @Override
    public GetBatchSignResultRsp getBatchSignResult(String batchId) {
        // Only the batch id is required.
        GetBatchSignResultRsp result = new GetBatchSignResultRsp();
        logger.info("getBatchSignResult request param : " + batchId );
        if (StringUtils.isBlank(batchId)) {
            logger.info("必选参数不能为空");
            result.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            result.setMsg("缺少必要参数");
            return result;
        }
        result = CloudApiClient.getBatchSignResult(batchId);
        return result;
    }

    /**
     * 获取URL令牌
     * @param req
     * @return
     */
    @Override
    public GetUrlTokenRsp getUrlToken(GetUrlTokenReq req) {
        // The request's own verify() returning true means fields are missing.
        GetUrlTokenRsp result = new GetUrlTokenRsp();
        logger.info("getUrlToken request param : " + req.toString());
        if (req.verify()) {
            logger.info("getUrlToken必选参数不能为空");
            result.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            result.setMsg("缺少必要参数");
            return result;
        }
        // Only types "1" and "2" are allowed.
        if(!req.getType().equals("1") && !req.getType().equals("2")){
            logger.info("type值只允许传1或者2");
            result.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            result.setMsg("type值只允许传1或者2");
            return result;
        }
        // Validity is parsed as an integer and values below 1000 are rejected, so 999 fails and
        // 1000 passes; a non-numeric value throws NumberFormatException.
        if(Integer.valueOf(req.getValidity()) < 1000){
            logger.info("validity值必须大于1000");
            result.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            result.setMsg("validity值必须大于1000");
            return result;
        }
        return CloudApiClient.getUrlToken(req);
    }

    /**
     * 合同验证
     * @param req
     * @return
     */
    @Override
    public ContractVerifyRsp contractVerify(ContractVerifyReq req) {
        // verify() returning true means neither a file nor a document URL was supplied.
        ContractVerifyRsp result = new ContractVerifyRsp();
        logger.info("contractVerify request param : " + req.toString());
        if (req.verify()) {
            logger.info("file和docurl参数二选一");
            result.setCode(LightApiConstants.CODE_INVALID_PARAMS);
            result.setMsg("缺少必要参数");
            return result;
        }
        return CloudApiClient.contractVerify(req);
    }

    /**
     * 生成签名原文信息
     * @param req
     * @return
     */
    @Override
    public ReturnBase preSignData(PreSignDataReq req) {
        // The data-signing methods from here on forward their requests to CloudApiClient with no
        // local validation.
        return CloudApiClient.preSignData(req);
    }
    
    /**
     * 发起短信验证流程
     * @param req
     * @return
     */
    @Override
    public ReturnBase smsDataSign(SmsDataSignReq req) {
        // Starts the SMS step of data signing by forwarding the request.
        return CloudApiClient.smsDataSign(req);
    }
    
    /**
     * 完成数据签署
     * @param req
     * @return
     */
    @Override
    public ReturnBase postSignData(PostSignDataReq req) {
        // Finishes data signing by forwarding the request.
        return CloudApiClient.postSignData(req);
    }
    
    /**
     * 获取签署证书信息
     * @param req
     * @return
     */
    @Override
	public ReturnBase getSignatureCert(GetSignatureCertReq req) {
		// Fetches the signing certificate information by forwarding the request.
		return CloudApiClient.getSignatureCert(req);
	}
    
    /**
     * 对外部数据仅验证签名
     * @param req
     * @return
     */
    @Override
	public ReturnBase verifyDataSign(VerifyDataSignReq req) {
		// Verifies a signature over external data by forwarding the request.
		return CloudApiClient.verifyDataSign(req);
	}
    
    /**
     * 对外部数据签署
     * @param req
     * @return
     */
	@Override
	public ReturnBase signData(PreSignDataReq req) {
		// Signs external data in one call, reusing the pre-sign request type.
		return CloudApiClient.signData(req);
	}

}
