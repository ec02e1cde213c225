/*
 * Prints the getFileSHA512 results for two fixed PDF paths so they can be compared.
 */
package com.beldelia.utils.crypt;

/**
 * Hash 计算测试
 */
public class HashFileUtil {

	public static void main(String []args){
		System.out.println("指纹信息1："+HashFile.getFileSHA512("c://V1.pdf"));
		System.out.println("指纹信息2："+HashFile.getFileSHA512("c://V2.pdf"));
	}
   
}
