package com.sysatec.vtsp.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result text of an Alipay payment, "resultStatus={9000};memo={...};result={...}", split
 * into its parts; a part that is missing reads as "".
 */
public class PayResult {

    private static final Pattern PART = Pattern.compile(
            "(resultStatus|memo|result)=\\{(.*?)\\}(?=;(?:resultStatus|memo|result)=\\{|$)", Pattern.DOTALL);

    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher matcher = PART.matcher(rawResult.trim());
        while (matcher.find()) {
            String value = matcher.group(2);
            if ("resultStatus".equals(matcher.group(1))) {
                resultStatus = value;
            } else if ("memo".equals(matcher.group(1))) {
                memo = value;
            } else {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
