package com.misaza.crm;

import com.misaza.crm.stub.CrmServiceStub;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts a fresh CRM service stand-in on a free port for each test class and points the client at it.
 */
public abstract class StandInTest {

	private static HttpServer server;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Port 0 lets the system pick a free port. JUnit builds test instances after this runs, so
		// their services see the property.
		server = CrmServiceStub.start(0);
		System.setProperty("crm.service.url", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopStandIn() {
		server.stop(0);
	}
}
