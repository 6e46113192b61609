/*
 * Logs the seed driver in through the login screen and waits until Main shows 0.00元. It then
 * checks that the driver name bound in Main equals the platform's record for that phone.
 */
package com.torsaza.driver;

import static org.junit.Assert.assertEquals;

import com.torsaza.driver.ui.MainActivity;

import org.junit.Test;

import stub.platform.Platform;

public class LoginJobTest extends JobTest {

    @Test
    public void typedLoginBringsTheServersDriverToMain() throws Exception {
        MainActivity main = loggedInMain().get();
        waitFor(() -> screen(main).contains("0.00元"));
        assertEquals(platform.driverInfo(Platform.DRIVER_PHONE).get("fullname").getAsString(),
                main.binding.getDriverInfo().getFullname());
    }
}
