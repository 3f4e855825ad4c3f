package cn.ralravik.entity;

/**
 * A log line sent to the server's log service (serialized to JSON through its getter).
 */
public class LogBean {
    private String log;

    public LogBean(String log) {
        this.log = log;
    }

    public String getLog() {
        return log;
    }
}
