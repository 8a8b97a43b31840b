/*
 * Holds the server base address and the relative API paths that are appended to it to form request
 * addresses.
 */
package yao.kou.tu.entity;

/**
 * @desc : 网络配置
 */
public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.10/m/";
    //按键查询
    public static final String queryConfigByKey ="api/queryConfigByKey";
    public static final String getPolicy ="api/getPolicy";
}
