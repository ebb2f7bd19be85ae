/*
 * Decides from stored app status whether the current doctor may use the module named by moduleKey.
 */
package com.valtenex.rmdconsultant.globals;

import com.valtenex.rmdconsultant.bean.DoctorModuleShowEntity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;

/**
 * 模块的认证校验：认证通过（identification 为 "3"）的医生可用全部模块；
 * 未通过的医生只能用登录时下发的可见模块（module_show_list）中 value 为 "1" 的模块。
 */
public class DefinitionIdentification {

    /** 认证通过 */
    private static final String IDENTIFICATION_PASSED = "3";

    public static boolean validateIdentification(String moduleKey) {
        // A missing identification reads as an empty string, which does not pass.
        if (IDENTIFICATION_PASSED.equals(SP_AppStatus.getString("identification", ""))) {
            return true;
        }
        for (DoctorModuleShowEntity module : SP_AppStatus.getDoctorModuleShowList()) {
            // The first entry with a matching key decides; no match means denied.
            if (moduleKey.equals(module.getKey())) {
                return "1".equals(module.getValue());
            }
        }
        return false;
    }
}
