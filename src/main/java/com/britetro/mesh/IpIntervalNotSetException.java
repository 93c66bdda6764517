/*
 * Checked exception that reports a missing IP or interval setting through a fixed getMessage text.
 */
package com.britetro.mesh;

public class IpIntervalNotSetException extends Exception
{
    @Override
    public String getMessage() {
        return "IP or intterval not set";
    }
}
