/*
 * Builds a SyncCaseInfoReq from the signatures of a signed PDF. It verifies the file with
 * FadadaVerifyUtil and turns each signature whose CN contains '@' into a WitCAInfo carrying name,
 * id, certificate type and sign time in epoch seconds. It fills the file info with the case number
 * and the last signature's time, and passes sha256 through.
 */
package com.beldelia.lightapi.utils;

import com.beldelia.utils.date.DateUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class PrepareWitnessInfo {
	// 以@为分隔符
	private static final String SPLIT = "@";
	private static final String pattern = "yyyy-MM-dd HH:mm:ss";
	private static Logger logger = Logger.getLogger(PrepareWitnessInfo.class);

	public static SyncCaseInfoReq buildSyncCaseInfo(String dest, String sha256, String casenum,String certtype) throws GeneralSecurityException, IOException {
		
		SyncCaseInfoReq req = new SyncCaseInfoReq();
		
		List<WitCAInfo> cAInfos = new ArrayList<WitCAInfo>();
		List<VerifySignatureInfo> signatureinfos = new FadadaVerifyUtil().verify(dest);
		// Stays 0 with no signatures, so both file-info times become "0".
		long lastsigntime = 0;
		int count = signatureinfos.size();
		
		for (VerifySignatureInfo signinfo : signatureinfos) {
			String signer = signinfo.getSigner();
			String signtime = signinfo.getSignedontime();
			Date date = DateUtil.convertStringToDate(signtime, pattern);
			long longtime = date.getTime() / 1000;
			// Set before the CN check, so it holds the time of the last signature in list order
			// even when that signer is skipped.
			lastsigntime = longtime;
			
			WitCAInfo cainfo = new WitCAInfo();
			
			String ou = signinfo.getOu();
			if (signer.contains(SPLIT)) {
				
				String[] signnameinfo = signer.split(SPLIT);
				String name = "";
				String id = "";
				
				// Name and id positions in the split CN depend on the CA flag. Otherwise, two or
				// three parts put them at 0 and 1, and any other count at 1 and 2.
				if(VerifySignatureInfo.IS_CFCA==signinfo.getCaorgflag() && signnameinfo.length>2){
					name = signnameinfo[1];
					id = signnameinfo[2];
				}else{
					if(signnameinfo.length<=3){
						name = signnameinfo[0];
						id = signnameinfo[1];
					}else{
						name = signnameinfo[1];
						id = signnameinfo[2];
					}
				}
				
				// A blank certtype falls back to "2".
				cainfo.setCaType(StringUtils.isNotBlank(certtype)? certtype:"2");
				cainfo.setiD(id);
				cainfo.setName(name);
				cainfo.setNtime(longtime + "");
				cAInfos.add(cainfo);
				
			} else {
				logger.error("unknown signer:"+signer+","+ou);
				// count starts at the number of signatures and loses one per skipped signer, so it
				// ends equal to the size of cAInfos.
				count --;
				continue;
			}
		}

		req.setCAInfo(cAInfos);
		req.setCAInfoCount(count);

		WitFileInfo fileInfo = new WitFileInfo();
		fileInfo.setCaseNum(casenum);
		fileInfo.setNcaTime(lastsigntime+"");
		fileInfo.setNoperTime(lastsigntime+"");
		req.setFileInfo(fileInfo);
		req.setSha256(sha256);
		return req;
	}

}
