/*
 * Response shape for the policy query: a status code to compare with the constants, a message, and
 * an obj that holds the policy text.
 */
package yao.kou.tu.entity;

public class PolicyModel {
    //成功
    public static final int SUCCESSCODE = 200;
    //已存在
    public static final int USEREXISTCODE = 1;
    //错误
    public static final int ERRORCODE = 0;
    public int code;
    public String msg;
    public Obj obj;

    public static class Obj{
        public String privContent;

    }
}
