// Stand-in for FastBle (com.clj.fastble): scan rule (time-out) and its builder.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    public long scanTimeOut;

    public static class Builder {
        private long scanTimeOut;

        public Builder setScanTimeOut(long timeOut) {
            scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig rule = new BleScanRuleConfig();
            rule.scanTimeOut = scanTimeOut;
            return rule;
        }
    }
}
