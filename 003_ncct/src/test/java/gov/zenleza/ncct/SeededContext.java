package gov.zenleza.ncct;

import gov.zenleza.ncct.toxref.listener.Initializer;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContextEvent;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Starts the web app's root Spring context from src/main/webapp/WEB-INF/applicationContext.xml and
 * then its Initializer, in the order the servlet container runs them, against the seeded databases.
 */
public abstract class SeededContext {
	private static ServletContextEvent event;
	protected static WebApplicationContext context;

	@BeforeClass
	public static void start() {
		event = new ServletContextEvent(new MockServletContext("src/main/webapp", new FileSystemResourceLoader()));
		// The Initializer runs only after the root context exists, as the container orders them.
		new ContextLoaderListener().contextInitialized(event);
		new Initializer().contextInitialized(event);
		// Throws IllegalStateException if no root context was stored in the servlet context.
		context = WebApplicationContextUtils.getRequiredWebApplicationContext(event.getServletContext());
	}

	@AfterClass
	public static void stop() {
		new ContextLoaderListener().contextDestroyed(event);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T bean(String name) {
		return (T) context.getBean(name);
	}

	/**
	 * One connection to the toxref database, set up as the pool's are, after the given statements, e.g. a temporary
	 * table that hides or adds rows for this connection alone. The caller destroys it.
	 */
	protected static SingleConnectionDataSource toxrefConnection(String... statements) {
		BasicDataSource pool = bean("toxrefDataSource");
		// With suppressClose true the one connection stays open across JdbcTemplate calls, so a
		// temporary table lives until destroy.
		SingleConnectionDataSource connection = new SingleConnectionDataSource(pool.getUrl(), pool.getUsername(), pool.getPassword(), true);
		JdbcTemplate jdbc = new JdbcTemplate(connection);
		// The pool's init statements run first, so the session matches a pooled one before the
		// caller's statements change it.
		for (Object sql : pool.getConnectionInitSqls()) {
			jdbc.execute((String) sql);
		}
		for (String sql : statements) {
			jdbc.execute(sql);
		}
		return connection;
	}

	/** The values of one getter over a list, e.g. values(rows, "casrn"). */
	protected static List<Object> values(List<?> rows, String property) {
		List<Object> values = new ArrayList<Object>();
		for (Object row : rows) {
			// Reads through the getter; a property with no getter throws instead of adding null.
			values.add(new BeanWrapperImpl(row).getPropertyValue(property));
		}
		return values;
	}
}
