/*
 * Holds a version-check reply: a code and a message string, plus a nested VersionEn with the
 * minimum version, latest version and update URL, all as Strings.
 */
package com.valtenex.rmdconsultant.bean;

public class VersionBean {

    private String code;
    /**
     * version is null until set, so callers must check it before reading its fields.
     */
    private VersionEn version;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public VersionEn getVersion() {
        return version;
    }

    public void setVersion(VersionEn version) {
        this.version = version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Version numbers are Strings, so comparing them needs parsing. Plain String comparison orders
     * by characters, which puts 1.10 before 1.9.
     */
    public static class VersionEn {

        private String min_version;
        private String last_version;
        private String update_url;

        public String getMin_version() {
            return min_version;
        }

        public void setMin_version(String min_version) {
            this.min_version = min_version;
        }

        public String getLast_version() {
            return last_version;
        }

        public void setLast_version(String last_version) {
            this.last_version = last_version;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }
    }
}
