/*
 * Reads every signature in a PDF with iText and reports, per signature, its coverage, revision,
 * signer certificate fields, check results and optional timestamp. verify opens the file, walks
 * the signature field names, verifies each into a PdfPKCS7 and copies the results into a
 * VerifySignatureInfo, closing the reader whether or not an exception occurs.
 */
package com.beldelia.lightapi.utils;

import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.security.CertificateInfo;
import com.itextpdf.text.pdf.security.PdfPKCS7;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class FadadaVerifyUtil {
	private static Logger logger = Logger.getLogger(FadadaVerifyUtil.class);
	
	@SuppressWarnings("unchecked")
	public List<VerifySignatureInfo> verify(String path) throws GeneralSecurityException, IOException{
		
		BouncyCastleProvider provider = new BouncyCastleProvider();  
		// Runs on every call; Security.addProvider leaves an already installed provider of the
		// same name in place, so only the first call changes anything.
		Security.addProvider(provider);  
		List<VerifySignatureInfo> signatureinfos = new ArrayList<VerifySignatureInfo>();
		
		PdfReader reader = new PdfReader(path);  
		AcroFields fields = reader.getAcroFields();  
	    ArrayList<String> names = fields.getSignatureNames();  
	    
	    // SS prints milliseconds padded to at least two digits, e.g. 5 ms as 05 and 123 ms as 123.
	    SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SS");
	    
	    try {
	    // A PDF without signature fields yields an empty list; an exception on any signature
	    // propagates and drops those already read.
	    for (String name : names) {  
	    	VerifySignatureInfo signatureinfo = new VerifySignatureInfo();
	    	signatureinfo.setName(name);
	    	signatureinfo.setCoversflag(fields.signatureCoversWholeDocument(name));
	    	signatureinfo.setSignversion(fields.getRevision(name));
	    	signatureinfo.setTotalversion(fields.getTotalRevisions());
	    	
	    	PdfPKCS7 pkcs7 = fields.verifySignature(name);  
	    	X509Certificate cert = pkcs7.getSigningCertificate();  
            // Issuer organisation, subject common name and subject unit are all read from the
            // signing certificate.
            String o = CertificateInfo.getIssuerFields(cert).getField("O");  
            String nameofsigner = CertificateInfo.getSubjectFields(cert).getField("CN");  
            String ou = CertificateInfo.getSubjectFields(cert).getField("OU"); 

            signatureinfo.setIssureo(o);
            signatureinfo.setSigner(nameofsigner);
            signatureinfo.setOu(ou);
			
            // verify() compares the signed digest with the covered document bytes; the certificate
            // chain is not checked here.
            signatureinfo.setIntegrityflag(pkcs7.verify());
            signatureinfo.setSignedontime(date_format.format(pkcs7.getSignDate().getTime()));
           
            signatureinfo.setDigestalgorithm(pkcs7.getDigestAlgorithm());
            signatureinfo.setEncryptalgorithm(pkcs7.getEncryptionAlgorithm());
            
            // Timestamp fields stay unset unless the signature carries a timestamp.
            if(pkcs7.getTimeStampDate()!=null){
            	signatureinfo.setTimestampflag(true);
            	signatureinfo.setTimestamptime(date_format.format(pkcs7.getTimeStampDate().getTime()));
            	signatureinfo.setTimestampverifyflag(pkcs7.verifyTimestampImprint());
            	pkcs7.getTimeStampToken();
            }
            
            signatureinfos.add(signatureinfo);
	    } 
	    } finally {
	    reader.close();
	    }
	    return signatureinfos;
	}
	
	public static void main(String[] args) {
		try {
			BouncyCastleProvider provider = new BouncyCastleProvider();  
			Security.addProvider(provider); 
			FadadaVerifyUtil verifyUtil = new FadadaVerifyUtil();
			System.out.println(verifyUtil.verify("d:\\b3a89ebec36b40098356bdf562806ffe.pdf"));
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
