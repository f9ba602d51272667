package gov.zenleza.ncct.toxref.listener;

import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Counts the live sessions. Each new session gets the number of sessions already live as its
 * attribute sessionCount, which SessionCountFilter compares with MaxSessionCountAllowed.
 */
public class SessionCounter implements HttpSessionListener {

	private final AtomicInteger sessionCount = new AtomicInteger();

	public void sessionCreated(HttpSessionEvent event) {
		// getAndIncrement returns the count before this session is added: the first session gets
		// 0, the third gets 2.
		event.getSession().setAttribute("sessionCount", sessionCount.getAndIncrement());
	}

	public void sessionDestroyed(HttpSessionEvent event) {
		// The count falls as sessions end, but live sessions keep the number they were given.
		sessionCount.decrementAndGet();
	}
}
