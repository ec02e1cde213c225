/*
 * Gives the rest of the program read access to the fadada-config resource bundle, which is loaded
 * once when the class initialises. Getters that call getString directly throw
 * MissingResourceException when their key is absent, while getters that check containsKey first
 * return an empty string instead. The three proxy settings can also be overridden at run time
 * through instance setters that write static fields, so an override made on any instance applies
 * to every caller.
 */
package com.beldelia.utils.config;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.lang3.StringUtils;

/**
 * @Classname: SystemConfig
 * @Description: 系统配置类
 */
public class SystemConfig {
    private static ResourceBundle prop = null;
    static {
        if (prop == null) {
            // An empty language and country request the base bundle rather than a locale-specific
            // variant.
            prop = ResourceBundle.getBundle("fadada-config", new Locale("", ""));
        }
    }

    public static Double getPicwidth() {
        // A non-numeric value makes Double.valueOf throw NumberFormatException; PositionUtil calls
        // this while its own class loads.
        return Double.valueOf(prop.getString("pic.default.width"));
    }

    public static String getTempPath() {
        return prop.getString("temp.path");
    }

    public static String getFadadaAppid() {
        return prop.getString("fadada.appid");
    }

    public static String getFadadaAppSecret() {
        return prop.getString("fadada.appsecret");
    }

    public static String getFadadaCloudApiUrl() {
        return prop.getString("fadada.cloud.api.url");
    }

    public static String getFadadaCloudApi2311Url() {
        if (prop.containsKey("fadada.cloud.api2.3.11.url")) {
            return prop.getString("fadada.cloud.api2.3.11.url");
        }
        return "";
    }

    public static String getFadadaCertificationPageUrl() {
        if (prop.containsKey("fadada.certification.page.url")) {
            return prop.getString("fadada.certification.page.url");
        }
        return "";
    }

    public static String getFadadaVersion() {
        return prop.getString("fadada.version");
    }

    public static String getFadadaSdkServerUrl() {
        return prop.getString("fadada.sdk.server.url");
    }

    /** 签章 Web 应用 interface_sign 的地址（示例客户端使用） */
    public static String getInterfaceSignUrl() {
        // From this getter on, values are trimmed of surrounding whitespace, unlike the earlier
        // getters, which return the raw text.
        return prop.getString("interface_sign.url").trim();
    }

    /** 时间戳服务地址，未配置时返回空串 */
    public static String getTsaUrl() {
        if (prop.containsKey("tsa.url")) {
            return prop.getString("tsa.url").trim();
        }
        return "";
    }

    /** 骑缝章允许下载文件的主机（逗号分隔），未配置时返回空串 */
    public static String getAcrossPageFileHosts() {
        if (prop.containsKey("acrosspage.file.hosts")) {
            // The host list is returned unsplit, as one comma-separated string.
            return prop.getString("acrosspage.file.hosts").trim();
        }
        return "";
    }

    public static String getOssFlag() {
        return prop.getString("oss.flag").trim();
    }

    public static String getOssBucketDoc() {
        return prop.getString("oss.bucket.doc").trim();
    }

    public static String getOssBucketPdf() {
        return prop.getString("oss.bucket.pdf").trim();
    }

    public static String getOssUrl() {
        return prop.getString("oss.url").trim();
    }

    public static String getOssIdentityId() {
        return prop.getString("oss.identity.id").trim();
    }

    public static String getOssIdentitySecret() {
        return prop.getString("oss.identity.secret").trim();
    }

    /** 代理主机 */
    private static String proxyHost;
    public static String getProxyHost() {
        // A non-blank override wins; a null or blank one falls through to the bundle value, then
        // to an empty string.
        if (StringUtils.isNotBlank(proxyHost)) {
            return proxyHost;
        } else if (prop.containsKey("proxy.host")) {
            return prop.getString("proxy.host").trim();
        } else {
            return "";
        }
    }
    /**
     * Although this is an instance method, it sets the static field shared by all callers; passing
     * a blank value restores the bundle value.
     */
    public void setProxyHost(String proxyHost) {
        SystemConfig.proxyHost = proxyHost;
    }

    /** 代理端口 */
    private static String proxyPort;
    public static String getProxyPort() {
        if (StringUtils.isNotBlank(proxyPort)) {
            return proxyPort;
        } else if (prop.containsKey("proxy.port")) {
            return prop.getString("proxy.port").trim();
        } else {
            return "";
        }
    }
    /**
     * Same shared-override rule as the proxy host.
     */
    public void setProxyPort(String proxyPort) {
        SystemConfig.proxyPort = proxyPort;
    }

    /** 代理标识 */
    private static String proxyFlag;
    public static String getProxyFlag() {
        if (StringUtils.isNotBlank(proxyFlag)) {
            return proxyFlag;
        } else if (prop.containsKey("proxy.flag")) {
            return prop.getString("proxy.flag").trim();
        } else {
            return "";
        }
    }
    /**
     * Same shared-override rule as the proxy host.
     */
    public void setProxyFlag(String proxyFlag) {
        SystemConfig.proxyFlag = proxyFlag;
    }
}
