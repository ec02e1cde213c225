/*
 * Adds one visible, detached digital signature to a PDF and writes the signed copy to a new path.
 * A caller picks the path by overload: either a base64 certificate paired with a ServerSignature,
 * or a PKCS12 keystore whose first alias supplies the private key and chain. Every path reads the
 * source with PdfReader, opens a signature stamper in append mode, sets the appearance (image or
 * text, plus reason, location, contact, creator and optional fixed time), adds an optional
 * timestamp client, and calls MakeSignature.signDetached. When the keystore path fails, signtwice
 * repeats the whole process once and returns its result. getQFZPostion reads signature field
 * rectangles back out, grouped by page.
 */
package com.beldelia.sign;

import com.beldelia.lightapi.base.LightApiConstants;
import com.beldelia.utils.crypt.CryptTool;
import com.beldelia.utils.date.DateUtil;
import com.beldelia.utils.file.ExceptionUtil;
import com.beldelia.utils.math.MathArith;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.security.BouncyCastleDigest;
import com.itextpdf.text.pdf.security.ExternalDigest;
import com.itextpdf.text.pdf.security.ExternalSignature;
import com.itextpdf.text.pdf.security.MakeSignature;
import com.itextpdf.text.pdf.security.PrivateKeySignature;
import com.itextpdf.text.pdf.security.TSAClient;
import com.itextpdf.text.pdf.security.TSAClientBouncyCastle;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class FadadaSignUtil {
    /**
     * Shared by all methods; each failure is logged with the caller's signuuid so a log line can
     * be traced back to one signing request.
     */
    private static Logger logger = Logger.getLogger(FadadaSignUtil.class);
    /**
     * Both keystore paths load their keystore bytes as this type, so the bytes must be a
     * PFX/PKCS12 container opened with the given password.
     */
    private static final String KEYSTORE_TYPE = "PKCS12";
    /**
     * Used as the signature creator only when the caller's signaturecreator is blank.
     */
    private static final String SIGNATURE_CREATOR = "ShenZhen Fadada Technology Co.Ltd";

    /**
     * 多个签署方签署使用该方法－服务器签名
     * 该方法签名的证书对受信任证书无要求，tsaurl可以为空
     * 签署方不需要维护证书信息，只需要证书base64编码的字符串
     *
     * @param customerid 授权用户编号
     * @param contractsn 合同（原文）编号
     * @param certbase64 签名证书PEM格式的base64编码字符串
     * @param reason 签名理由
     * @param location 签名物理位置【广东省深圳市之类】
     * @param contact 签名操作联系信息【电话之类】
     * @param signaturecreator 签名软件
     * @param tsaurl 时间戳服务地址
     * @param tsauser 时间戳服务访问用户
     * @param tsapassword 时间戳服务访问密码
     * @param hashalgorithm 签名摘要算法：MD5、SHA1、SHA256、SHA512，建议使用256和512
     * @param signtype 签名类型格式：PKCS#7格式选择 CMS，一般使用PKCS#7格式
     * @param src 原文地址
     * @param dest 目标地址
     * @param imgsrc 签章地址
     * @param pos 签章位置
     * @param pagenum 签名页码
     * @param signuuid 签名标识UUID
     * @param signDate 签名时间
     */
    public boolean sign(String customerid, String contractsn, String certbase64,
                        String reason, String location, String contact, String signaturecreator,
                        String tsaurl, String tsauser, String tsapassword, String hashalgorithm,
                        MakeSignature.CryptoStandard signtype, String src, String dest,
                        String imgsrc, Position pos, int pagenum, String signuuid, String signDate,
                        String showname,String showemail) {
        // Declared outside the try so the finally block can close whatever was opened before a
        // failure.
        PdfReader reader = null;
        FileOutputStream os = null;
        try {
            // Security.addProvider returns -1 without re-adding when a provider of the same name
            // is already installed, so calling this on every sign does not stack copies.
            BouncyCastleProvider provider = new BouncyCastleProvider();
            Security.addProvider(provider);

            // The chain holds only the single decoded certificate, and no intermediates are added;
            // it must be valid base64 X.509 or generateCertificate throws and the method returns
            // false.
            Certificate[] chain = new Certificate[1];
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            byte[] decodecer = CryptTool.base64Decode(certbase64);
            InputStream sbs = new ByteArrayInputStream(decodecer);
            chain[0] = factory.generateCertificate(sbs);
            sbs.close();

            reader = new PdfReader(src);
            os = new FileOutputStream(dest);
            //大文件不在内存中处理，使用临时目录
            String temp = System.getProperty("java.io.tmpdir");
            // The '\0' version keeps the source PDF version, and the final true turns on append
            // mode, so the signature goes in as an incremental update and earlier signatures stay
            // intact. The temp directory makes iText buffer the output in a file rather than in
            // memory.
            PdfStamper stamper = PdfStamper.createSignature(reader, os, '\0',
                    new File(temp), true);
            PdfSignatureAppearance appearance = stamper.getSignatureAppearance();
            // An approval signature rather than a certifying one, which leaves the document open
            // for further signers.
            appearance.setCertificationLevel(PdfSignatureAppearance.NOT_CERTIFIED);
            appearance.setReason(reason);
            appearance.setLocation(location);
            appearance.setContact(contact);
            // A blank or null creator falls back to the class default.
            appearance.setSignatureCreator(StringUtils.isBlank(signaturecreator) ? SIGNATURE_CREATOR : signaturecreator);
            // The Rectangle takes lower-left (x, y) and upper-right (rrx, rry) corners on page
            // pagenum. The field name is a fixed prefix plus a random UUID, so repeated signing of
            // the same file never reuses a name.
            appearance.setVisibleSignature(
                    new Rectangle((float) pos.getX(), (float) pos.getY(), (float) pos.getRrx(), (float) pos.getRry()), pagenum,
                    "Fadada" + UUID.randomUUID().toString());

            //如果使用图章图片，需要配置此项目
            Image img = Image.getInstance(imgsrc);
            appearance.setImage(img);
            // The stamp image scale comes from the same change rate that PositionUtil provides, so
            // image size stays consistent with the coordinates the caller computed; all three
            // signing paths use this same expression.
            appearance.setImageScale(
                    (float) MathArith.div(1.0, PositionUtil.getChangeRate()));

            //不显示默认签名文字
            appearance.setLayer2Text("");

            // Without a signDate, iText uses the current time. When present, it must match
            // yyyyMMddHHmmss exactly (14 digits) for DateUtil to parse it.
            if (signDate != null && !"".equals(signDate)) {
                Calendar mysignDate = Calendar.getInstance();
                Date date = DateUtil.convertStringToDate(signDate, "yyyyMMddHHmmss");
                mysignDate.setTime(date);
                appearance.setSignDate(mysignDate);
            }
            TSAClient tsaClient = null;
            // A null or empty tsaurl leaves tsaClient null, so the signature carries no trusted
            // timestamp; tsauser and tsapassword are then ignored.
            if (tsaurl != null && !"".equals(tsaurl)) {
                tsaClient = new TSAClientBouncyCastle(tsaurl, tsauser, tsapassword);
            }

            // The ExternalSignature is built only from customerid and contractsn; no private key
            // is handled in this method.
            ExternalSignature signature = new ServerSignature(customerid, contractsn);
            ExternalDigest digest = new BouncyCastleDigest();
            // The two nulls are the CRL and OCSP clients, so no revocation data is embedded. An
            // estimated size of 0 lets iText reserve space for the signature container itself, and
            // signtype picks CMS or CAdES encoding.
            MakeSignature.signDetached(appearance, digest, signature,
                    chain, null, null, tsaClient, 0, signtype);
            // The stamper is closed only on success, and true is returned only after signDetached
            // and both closes complete.
            stamper.close();
            os.close();
            return true;
        } catch (ConnectException ce) {
            // Each failure in this path is logged and turned into false; unlike the keystore path,
            // nothing is retried.
            logger.error("签章发生错误(ConnectException)：" + ExceptionUtil.collectExceptionStackMsg(ce) + " 。 " + signuuid);
            return false;
        } catch (IOException e) {
            logger.error("签章发生错误(IOException)：" + ExceptionUtil.collectExceptionStackMsg(e) + " 。 " + signuuid);
            return false;
        } catch (Exception e) {
            logger.error("签章发生错误：" + signuuid + " 。 " + ExceptionUtil.collectExceptionStackMsg(e));
            return false;
        } finally {
            // os may already have been closed on the success path, and a second close here is
            // harmless for a FileOutputStream. Close errors are printed, not rethrown, so the
            // boolean result stands.
            try {
                if (os != null) {
                    os.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 多个签署方签署使用该方法－自动生成签名域名称
     * 该方法签名的证书对受信任证书无要求，tsaurl可以为空
     * 签署方需要维护自己的PFX证书，PFX密码
     *
     * @param keystore 用户证书
     * @param password 证书密码
     * @param reason 签名理由
     * @param location 签名物理位置【广东省深圳市之类】
     * @param contact 签名操作联系信息【电话之类】
     * @param signaturecreator 签名软件
     * @param tsaurl 时间戳服务地址
     * @param tsauser 时间戳服务访问用户
     * @param tsapassword 时间戳服务访问密码
     * @param hashalgorithm 签名摘要算法：MD5、SHA1、SHA256、SHA512，建议使用256和512
     * @param signtype 签名类型格式：PKCS#7格式选择 CMS，一般使用PKCS#7格式
     * @param src 原文地址
     * @param dest 目标地址
     * @param imgsrc 签章地址
     * @param pos 签章位置
     * @param pagenum 签名页码
     * @param signuuid 签名标识UUID
     * @param signDate 签名时间
     */
    public boolean sign(byte[] keystore, char[] password,
                        String reason, String location, String contact, String signaturecreator,
                        String tsaurl, String tsauser, String tsapassword, String hashalgorithm,
                        MakeSignature.CryptoStandard signtype, String src, String dest,
                        String imgsrc, Position pos, int pagenum, String signuuid,
                        String signDate, int showtype, String showname, String showemail) {
        // Passes a null fieldName, which the full overload replaces with a generated unique name.
        return sign(keystore, password, reason, location, contact, signaturecreator,
                tsaurl, tsauser, tsapassword, hashalgorithm,
                signtype, src, dest,
                imgsrc, pos, pagenum, signuuid,
                signDate, showtype, showname,
                showemail, null);
    }

    /**
     * 多个签署方签署使用该方法－签名指定签名域
     * 该方法签名的证书对受信任证书无要求，tsaurl可以为空
     * 签署方需要维护自己的PFX证书，PFX密码
     *
     * @param keystore 用户证书
     * @param password 证书密码
     * @param reason 签名理由
     * @param location 签名物理位置【广东省深圳市之类】
     * @param contact 签名操作联系信息【电话之类】
     * @param signaturecreator 签名软件
     * @param tsaurl 时间戳服务地址
     * @param tsauser 时间戳服务访问用户
     * @param tsapassword 时间戳服务访问密码
     * @param hashalgorithm 签名摘要算法：MD5、SHA1、SHA256、SHA512，建议使用256和512
     * @param signtype 签名类型格式：PKCS#7格式选择 CMS，一般使用PKCS#7格式
     * @param src 原文地址
     * @param dest 目标地址
     * @param imgsrc 签章地址
     * @param pos 签章位置
     * @param pagenum 签名页码
     * @param signuuid 签名标识UUID
     * @param signDate 签名时间
     * @param showtype 显示类型：2显示签署文字信息，其他显示签章图片
     * @param showname 签署人姓名，为空则不显示
     * @param showemail 签署人邮箱，为空则不显示
     * @param fieldName 指定签名域名称
     */
    public boolean sign(byte[] keystore, char[] password,
                        String reason, String location, String contact, String signaturecreator,
                        String tsaurl, String tsauser, String tsapassword, String hashalgorithm,
                        MakeSignature.CryptoStandard signtype, String src, String dest,
                        String imgsrc, Position pos, int pagenum, String signuuid,
                        String signDate, int showtype, String showname, String showemail,
                        String fieldName) {
        // A blank name becomes the fixed prefix plus a random UUID. A non-blank name is passed
        // unchanged to setVisibleSignature.
        if (StringUtils.isBlank(fieldName)) {
            fieldName = "Fadada" + UUID.randomUUID().toString();
        }
        // stamper is tracked here as well, so the finally block closes it, then the file stream,
        // then the reader, whichever of them exist.
        PdfReader reader = null;
        FileOutputStream os = null;
        PdfStamper stamper = null;
        try {
            BouncyCastleProvider provider = new BouncyCastleProvider();
            Security.addProvider(provider);
            // A keystore that cannot be parsed, or has a wrong password (reported as an
            // IOException), returns false right away without the second attempt, since the retry
            // would load the same bytes.
            KeyStore ks = KeyStore.getInstance(KEYSTORE_TYPE);
            try {
                ks.load(new ByteArrayInputStream(keystore), password);
            } catch (NoSuchAlgorithmException | IOException e) {
                logger.error("解析pfx出异常：", e);
                return false;
            }
            // Only the first alias is used. An empty keystore makes nextElement throw, which falls
            // to the generic catch and then to signtwice, where the same error gives false. The
            // key password is the keystore password.
            String alias = ks.aliases().nextElement();
            PrivateKey pk = (PrivateKey) ks.getKey(alias, password);
            Certificate[] chain = ks.getCertificateChain(alias);

            reader = new PdfReader(src);

            //最大签名次数
            Integer maxsignaturenum = 255;
            // The count includes every signature already in the document. The check rejects only
            // when that count is strictly greater than the limit: 255 existing signatures still
            // proceed, while 256 returns false before the output file is created.
            if (maxsignaturenum > 0) {
                int signaturecount = 0;
                AcroFields fields = reader.getAcroFields();
                ArrayList<String> names = fields.getSignatureNames();
                if (names != null) {
                    signaturecount = names.size();
                }
                if (signaturecount > maxsignaturenum) {
                    String msg = "文档的签署次数已经超过限制！" + maxsignaturenum;
                    logger.error(signuuid + ":" + msg);
                    return false;
                }
            }

            // dest is opened only after the limit check, so a rejected document never truncates
            // the destination file.
            os = new FileOutputStream(dest);
            //大文件不在内存中处理，使用临时目录
            String temp = System.getProperty("java.io.tmpdir");
            stamper = PdfStamper.createSignature(reader, os, '\0',
                    new File(temp), true);
            PdfSignatureAppearance appearance = stamper.getSignatureAppearance();
            // Not certifying is what keeps later signers able to add their own approval signatures
            // to the same file.
            appearance.setCertificationLevel(PdfSignatureAppearance.NOT_CERTIFIED);
            appearance.setReason(reason);
            appearance.setLocation(location);
            appearance.setContact(contact);
            appearance.setSignatureCreator(StringUtils.isBlank(signaturecreator) ? SIGNATURE_CREATOR : signaturecreator);
            //2：显示签署人、邮箱和日期文字；其他：使用签章图片
            if (showtype == LightApiConstants.SHOWTYPE_TEXT) {
                // Text mode widens the box by 20 points on the right: x=100 and rrx=200 give a
                // field 120 points wide instead of 100.
                appearance.setVisibleSignature(new Rectangle((float) pos.getX(), (float) pos.getY(), (float) pos.getRrx() + 20, (float) pos.getRry())//加宽签名框以容纳文字
                        , pagenum, fieldName);
                // The text is built from only the parts present: a blank name or email drops that
                // line, while the Date line is always added.
                StringBuffer sb = new StringBuffer("");
                if (StringUtils.isNotBlank(showname)) {
                    sb.append("Signer:").append(showname).append("\n");
                }
                if (StringUtils.isNotBlank(showemail)) {
                    sb.append("Email:").append(showemail).append("\n");
                }
                // The displayed date is the JVM's current time in the default locale format, not
                // the signDate argument, so it can differ from the signing time recorded in the
                // signature.
                sb.append("Date:").append(new Date().toLocaleString());

                // The CJK CID font lets Chinese names and locale date text render in the box; 12pt
                // normal is fixed.
                BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", true);
                Font fontChinese = new Font(bfChinese, 12f, Font.NORMAL);
                appearance.setLayer2Font(fontChinese);
                appearance.setLayer2Text(sb.toString());
            } else {
                // Every showtype other than the text constant takes this image branch, so imgsrc
                // must point to a loadable image or Image.getInstance throws into the retry path.
                appearance.setVisibleSignature(
                        new Rectangle((float) pos.getX(), (float) pos.getY(), (float) pos.getRrx(), (float) pos.getRry()), pagenum,
                        fieldName);

                Image img = Image.getInstance(imgsrc);

                appearance.setImage(img);
                appearance.setImageScale(
                        (float) MathArith.div(1.0, PositionUtil.getChangeRate()));

                //不显示默认签名文字
                appearance.setLayer2Text("");
            }

            // Same fixed yyyyMMddHHmmss parsing as the certificate path; a null or empty string
            // keeps iText's current time.
            if (signDate != null && !"".equals(signDate)) {
                Calendar mysignDate = Calendar.getInstance();
                Date date = DateUtil.convertStringToDate(signDate, "yyyyMMddHHmmss");
                mysignDate.setTime(date);
                appearance.setSignDate(mysignDate);
            }

            TSAClient tsaClient = null;
            if (tsaurl != null && !"".equals(tsaurl)) {
                tsaClient = new TSAClientBouncyCastle(tsaurl, tsauser, tsapassword);
            }
            // The digest algorithm name hashalgorithm is resolved through the BouncyCastle
            // provider registered above, so any name that provider does not support throws here.
            ExternalSignature pks = new PrivateKeySignature(pk, hashalgorithm, provider.getName());
            ExternalDigest digest = new BouncyCastleDigest();
            try {
                // iText wraps timestamp server failures in ExceptionConverter, an unchecked
                // exception, so this inner catch sees TSA errors before the broader catches below.
                MakeSignature.signDetached(appearance, digest, pks, chain,
                        null, null, tsaClient, 0, signtype);
            } catch (ExceptionConverter e) {
                logger.error(tsaurl + "时间戳服务无法访问", e);
                // On a timestamp failure the whole signing is redone once from src, with the same
                // arguments, by signtwice; its result becomes this method's result.
                return signtwice(keystore, password, reason, location, contact, signaturecreator,
                        tsaurl, tsauser, tsapassword, hashalgorithm,
                        signtype, src, dest,
                        imgsrc, pos, pagenum, signuuid,
                        signDate, showtype, showname,
                        showemail, fieldName);
            }
        } catch (ConnectException ce) {
            logger.error("签章发生错误(ConnectException-" + signuuid + ")：" + ExceptionUtil.collectExceptionStackMsg(ce));
            // Connection errors, general I/O errors and any other exception all go to the same
            // single retry.
            return signtwice(keystore, password, reason, location, contact, signaturecreator,
                    tsaurl, tsauser, tsapassword, hashalgorithm,
                    signtype, src, dest,
                    imgsrc, pos, pagenum, signuuid,
                    signDate, showtype, showname,
                    showemail, fieldName);
        } catch (BadPasswordException e) {
            // Encrypted source documents are not retried, since reading the same file again would
            // fail in the same way.
            logger.error(src + "是个加密文档：", e);
            return false;
        } catch (IOException e) {
            logger.error("签章发生错误(IOException-" + signuuid + ")：" + ExceptionUtil.collectExceptionStackMsg(e));
            return signtwice(keystore, password, reason, location, contact, signaturecreator,
                    tsaurl, tsauser, tsapassword, hashalgorithm,
                    signtype, src, dest,
                    imgsrc, pos, pagenum, signuuid,
                    signDate, showtype, showname,
                    showemail, fieldName);
        } catch (Exception e) {
            logger.error("签章发生错误-" + signuuid + "：" + ExceptionUtil.collectExceptionStackMsg(e));
            return signtwice(keystore, password, reason, location, contact, signaturecreator,
                    tsaurl, tsauser, tsapassword, hashalgorithm,
                    signtype, src, dest,
                    imgsrc, pos, pagenum, signuuid,
                    signDate, showtype, showname,
                    showemail, fieldName);
        } finally {
            // Closing the stamper after a successful signDetached does no extra writing. On the
            // error paths this releases the output file and the reader.
            try {
                if (stamper != null) {
                    stamper.close();
                }
                if (os != null) {
                    os.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when signDetached finished without throwing; every failure path returned
        // earlier.
        return true;
    }

    /**
     * A convenience overload that passes a null fieldName, so the full signtwice generates a
     * unique one.
     */
    private boolean signtwice(byte[] keystore, char[] password,
                              String reason, String location, String contact, String signaturecreator,
                              String tsaurl, String tsauser, String tsapassword, String hashalgorithm,
                              MakeSignature.CryptoStandard signtype, String src, String dest,
                              String imgsrc, Position pos, int pagenum, String signuuid,
                              String signDate, int showtype, String showname, String showemail) {
        return signtwice(keystore, password, reason, location, contact, signaturecreator,
                tsaurl, tsauser, tsapassword, hashalgorithm,
                signtype, src, dest,
                imgsrc, pos, pagenum, signuuid,
                signDate, showtype, showname,
                showemail, null);
    }

    /**
     * The second and last attempt repeats the first keystore path step for step, but any failure
     * returns false and is not passed on to a further attempt. It has no signature-count check.
     */
    private boolean signtwice(byte[] keystore, char[] password,
                              String reason, String location, String contact, String signaturecreator,
                              String tsaurl, String tsauser, String tsapassword, String hashalgorithm,
                              MakeSignature.CryptoStandard signtype, String src, String dest,
                              String imgsrc, Position pos, int pagenum, String signuuid,
                              String signDate, int showtype, String showname, String showemail, String fieldName) {

        logger.info("szca tsa sign start:" + new Date());
        // Called from sign with the original fieldName, which may be blank; that case gets its own
        // new random name here.
        if (StringUtils.isBlank(fieldName)) {
            fieldName = "Fadada" + UUID.randomUUID().toString();
        }
        PdfStamper stamper = null;
        FileOutputStream os = null;
        PdfReader reader = null;
        try {
            BouncyCastleProvider provider = new BouncyCastleProvider();
            Security.addProvider(provider);
            KeyStore ks = KeyStore.getInstance(KEYSTORE_TYPE);
            // Unlike the first attempt, a load failure here is not caught separately and ends in
            // the generic false below.
            ks.load(new ByteArrayInputStream(keystore), password);
            // The same first-alias rule applies: the key and chain must sit under the keystore's
            // first alias.
            String alias = ks.aliases().nextElement();
            PrivateKey pk = (PrivateKey) ks.getKey(alias, password);
            Certificate[] chain = ks.getCertificateChain(alias);
            reader = new PdfReader(src);
            // dest is opened again for writing, replacing whatever the failed first attempt left
            // in it.
            os = new FileOutputStream(dest);
            //大文件不在内存中处理，使用临时目录
            String temp = System.getProperty("java.io.tmpdir");

            stamper = PdfStamper.createSignature(reader, os, '\0',
                    new File(temp), true);

            PdfSignatureAppearance appearance = stamper.getSignatureAppearance();
            appearance.setCertificationLevel(PdfSignatureAppearance.NOT_CERTIFIED);
            appearance.setReason(reason);
            appearance.setLocation(location);
            appearance.setContact(contact);
            appearance.setSignatureCreator(StringUtils.isBlank(signaturecreator) ? SIGNATURE_CREATOR : signaturecreator);

            //2：显示签署人、邮箱和日期文字；其他：使用签章图片
            if (showtype == LightApiConstants.SHOWTYPE_TEXT) {
                appearance.setVisibleSignature(
                        new Rectangle((float) pos.getX(), (float) pos.getY(), (float) pos.getRrx() + 20, (float) pos.getRry())
                        , pagenum, fieldName);

                StringBuffer sb = new StringBuffer("");
                if (StringUtils.isNotBlank(showname)) {
                    sb.append("Signer:").append(showname).append("\n");
                }
                if (StringUtils.isNotBlank(showemail)) {
                    sb.append("Email:").append(showemail).append("\n");
                }
                sb.append("Date:").append(new Date().toLocaleString());

                BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", true);
                Font fontChinese = new Font(bfChinese, 12f, Font.NORMAL);
                appearance.setLayer2Font(fontChinese);
                appearance.setLayer2Text(sb.toString());
            } else {
                appearance.setVisibleSignature(
                        new Rectangle((float) pos.getX(), (float) pos.getY(), (float) pos.getRrx(), (float) pos.getRry()), pagenum,
                        fieldName);

                Image img = Image.getInstance(imgsrc);
                appearance.setImage(img);
                appearance.setImageScale(
                        (float) MathArith.div(1.0, PositionUtil.getChangeRate()));
                appearance.setLayer2Text("");
            }

            if (signDate != null && !"".equals(signDate)) {
                Calendar mysignDate = Calendar.getInstance();
                Date date = DateUtil.convertStringToDate(signDate, "yyyyMMddHHmmss");
                mysignDate.setTime(date);
                appearance.setSignDate(mysignDate);
            }

            // Logs the timestamp settings in use for the retry, so a repeated TSA failure can be
            // diagnosed.
            logger.error("twicetsaurl:" + tsaurl);
            logger.error("twicetsauser:" + tsauser);
            // Only whether a password was given is logged: a non-empty value shows as six
            // asterisks and an empty or null one as an empty string.
            logger.error("twicetsapwd:" + (StringUtils.isEmpty(tsapassword) ? "" : "******"));
            TSAClient tsaClient = null;
            if (tsaurl != null && !"".equals(tsaurl)) {
                tsaClient = new TSAClientBouncyCastle(tsaurl, tsauser, tsapassword);
            }

            // The key, provider and digest setup match the first attempt, so a retry differs from
            // it only in running again.
            ExternalSignature pks = new PrivateKeySignature(pk, hashalgorithm, provider.getName());
            ExternalDigest digest = new BouncyCastleDigest();
            try {
                MakeSignature.signDetached(appearance, digest, pks, chain,
                        null, null, tsaClient, 0, signtype);
            } catch (ExceptionConverter e) {
                // A second timestamp failure is final: false is returned, with no fallback to
                // signing without a timestamp.
                logger.error(tsaurl + "时间戳服务无法访问！", e);
                return false;
            }

        } catch (ConnectException ce) {
            logger.error("签章发生错误(ConnectException-" + signuuid + ")：" + ExceptionUtil.collectExceptionStackMsg(ce));
            return false;
        } catch (IOException e) {
            logger.error("签章发生错误(IOException-" + signuuid + ")：" + ExceptionUtil.collectExceptionStackMsg(e));
            return false;
        } catch (Exception e) {
            logger.error("签章发生错误-" + signuuid + "：" + ExceptionUtil.collectExceptionStackMsg(e));
            return false;
        } finally {
            // Each resource is closed in its own try, so a failing stamper close still lets the
            // stream and reader be closed.
            if (stamper != null) {
                try {
                    stamper.close();
                } catch (DocumentException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                reader.close();
            }
        }
        // true means the retry's signDetached completed; the caller of sign gets this value as its
        // own.
        return true;
    }

    /**
     * 获取文档中的个人签名域的位置
     */
    public Map<Integer, List<Position>> getQFZPostion(String url) throws IOException {
        // Keys are page numbers and values list the rectangles on that page, in the order
        // getSignatureNames returns the fields.
        Map<Integer, List<Position>> resultMap = new HashMap<Integer, List<Position>>();
        List<Position> positionList = null;
        PdfReader reader = new PdfReader(url);
        AcroFields fields = reader.getAcroFields();
        ArrayList<String> names = fields.getSignatureNames();
        // A document with no signature fields gives an empty map.
        for (String name : names) {
            // Only fields whose names start with "QFZ" are collected; others, such as the prefixed
            // UUID names this class generates, are skipped.
            if (name.startsWith("QFZ")) {//QFZ开头的签名域
                List<AcroFields.FieldPosition> fieldPositions = fields.getFieldPositions(name);
                if (fieldPositions != null && fieldPositions.size() > 0) {
                    // Only the first widget of a field is used, so a field shown on several pages
                    // is reported on the first page only.
                    AcroFields.FieldPosition fieldPosition = fieldPositions.get(0);
                    Rectangle qfzSignRectangle = fieldPosition.position;
                    int pageno = fieldPosition.page;
                    // The Position is built from left, bottom, right and top, matching the (x, y,
                    // rrx, rry) order the sign methods pass to Rectangle, so a result can be fed
                    // back into sign.
                    Position position = new Position(qfzSignRectangle.getLeft(), qfzSignRectangle.getBottom(), qfzSignRectangle.getRight(), qfzSignRectangle.getTop());
                    // The first field on a page creates its list; later fields on that page are
                    // appended to it.
                    if (resultMap.get(pageno) == null) {
                        positionList = new ArrayList<Position>();
                        positionList.add(position);
                        resultMap.put(pageno, positionList);
                    } else {
                        positionList = resultMap.get(pageno);
                        positionList.add(position);
                    }
                }
            }
        }
        return resultMap;
    }
}
