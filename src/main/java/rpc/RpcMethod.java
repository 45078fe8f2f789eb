/*
 * Method names as carried in the Method field: toJson writes getName and parse matches against it,
 * so Login goes out as TryLoginMobileSqlUser.
 */
package rpc;

public enum RpcMethod {
    Undefined("Undefined"),
    CpuMessage("CpuMessage"),
    GetClientID("GetClientID"),
    Login("TryLoginMobileSqlUser"),
    Logout("TryLogoutMobileSqlUser"),
    CheckSecurityToken("CheckMobileSecurityID"),
    RefreshSecurityToken("RefreshMobileSecurityToken"),
    ValidateMobileSecurityStamp("ValidateMobileSecurityStamp"),
    ;

    private String name;

    RpcMethod(String type) {
        this.name = type;
    }

    public String getName() {
        return this.name;
    }
}
