/*
 * Static helpers for a JSF web layer that also uses Spring. The bean, EL expression, session,
 * request and response helpers all start from FacesContext.getCurrentInstance(), so they work only
 * on a thread serving a faces request. getApplicationContext(ServletContext) reaches the Spring
 * context without one. The rest are plain functions: pulling CAS numbers out of free text and
 * joining them back, escaping and quoting strings, rounding to significant figures, reading
 * properties, and debug printing that finds its caller through the stack trace. The class keeps no
 * fields, so calls share no state and need no set order.
 */
package gov.zenleza.ncct.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.jsf.FacesContextUtils;

public class Utils {
	
	/*
	 * Search options: key, input label and the text box size (columns, rows).
	 */
	public enum TypeOfSearch {
		CHEMICAL_NAME("name","Enter Chemical Name: ",50,1),
		CASRN("casrn","Enter CAS Numbers: ",50,3);

		public final String key;
		public final String label;
		public final int numCols;
        public final int numRows;		

		TypeOfSearch(String key, String label, int numCols, int numRows) {
			this.key = key;
			this.label = label;
			this.numCols = numCols;
			this.numRows = numRows;
		}
	}
	
	/*
	 * How entered chemical names are matched, looked up by their string value.
	 */
	public enum TypeOfMatch {
		EXACT("exact"),
		ANY("any");
		
		private String strValue;
		
		TypeOfMatch(String strValue) {
			this.strValue = strValue;
		}

		public String getStrValue() {
			return strValue;
		}
		
		/**
		 * Scans the constants in order, comparing case-sensitively with equals, so "Exact" gives
		 * null. Any string that matches none, null included, returns null rather than throwing.
		 */
		public static TypeOfMatch getTypeOfMatch(String s) {
			for (TypeOfMatch t: TypeOfMatch.values()) {
				if (t.strValue.equals(s))
					return t;			
			}
			return null;
		}
	}

	public static double roundToSignificantFigures(double num, int n) {
		double rtn = num;
		// Zero is returned unchanged, since log10(0) is negative infinity.
		if (num != 0) {
			// d is the digit count before the point for values of 1 or more, and zero or negative
			// for fractions: 1234.5 gives ceil(3.09)=4, and 0.0456 gives ceil(-1.34)=-1.
			final double d = Math.ceil(Math.log10(num < 0 ? -num : num));
			// power is the shift that leaves n digits left of the point: with n=2, 1234.5 gives -2
			// and 0.0456 gives 3.
			final int power = n - (int) d;

			final double magnitude = Math.pow(10, power);
			// For 1234.5 with n=2, 12.345 rounds to 12, and 12/0.01 gives 1200.0. For 0.0456, 45.6
			// rounds to 46, and 46/1000 gives 0.046.
			final long shifted = Math.round(num * magnitude);
			rtn = shifted / magnitude;
		}
		return rtn;
	}
	
	/**
	 * Private, so no instances are created; every member is static.
	 */
	private Utils() {
	}

  /**
   * Asks Spring's context for the current faces request directly, whereas getBean resolves through
   * EL. Spring throws for an unknown name instead of returning null.
   */
  public static Object getAppBean(String name) {
	  ApplicationContext ctx = getApplicationContext();
	  return ctx.getBean(name);
  }
  
  /*
   * Resolves a managed bean by name through an EL value expression.
   */
   public static Object getBean(String name) {
    FacesContext facesContext = getFacesContext();
    Application app = facesContext.getApplication();
    ELContext elContext = facesContext.getELContext();
    
    ExpressionFactory exFactory = app.getExpressionFactory();
    
    ValueExpression vExpr = null;
    
    // The name is put between #{ and } exactly as given, so a dotted name evaluates a property
    // path rather than naming a single bean.
    vExpr = exFactory.createValueExpression(elContext, "#{"+name+"}", Object.class);
    
    return vExpr.getValue(elContext);
  }

  /**
   * Only parses, without evaluating. elValueStr must carry its own #{...} delimiters, unlike
   * getBean which adds them; text without them becomes a literal expression.
   */
  public static ValueExpression createValueExpression(String elValueStr, Class valueType){
		FacesContext facesContext = getFacesContext(); 
		Application app = facesContext.getApplication();
		ELContext elContext = facesContext.getELContext();
		ExpressionFactory exFactory = app.getExpressionFactory(); 
		return exFactory.createValueExpression(elContext, elValueStr, valueType);
  }
  /*
   * Builds an EL method expression in the current faces context.
   */
  public static MethodExpression createMethodExpression(String elValueStr,Class returnType,Class[] paramTypes){
		FacesContext facesContext = getFacesContext(); 
		Application app = facesContext.getApplication();
		ELContext elContext = facesContext.getELContext();
		ExpressionFactory exFactory = app.getExpressionFactory(); 
		// paramTypes are the argument types the target method is matched against when the
		// expression is invoked later.
		return exFactory.createMethodExpression(elContext, elValueStr, returnType, paramTypes);
  }
  

  public static FacesContext getFacesContext(){
	  return FacesContext.getCurrentInstance();
  }
  /**
   * Outside a faces request there is no current instance, so this throws NullPointerException.
   */
  public static Application getApplication(){
	  return FacesContext.getCurrentInstance().getApplication();
  }
  
  public static ApplicationContext getApplicationContext() {
      FacesContext facesContext = getFacesContext();
      return FacesContextUtils.getWebApplicationContext(facesContext);
  }
  /**
   * Needs no faces request. Spring returns null here when no root web application context is
   * registered.
   */
  public static ApplicationContext getApplicationContext(ServletContext servletContext) {
	     // Retrieve the ApplicationContext, from the ServletContext.
    return WebApplicationContextUtils.getWebApplicationContext(servletContext);
  }

  /**
   * With create true the container starts a session if none exists; with false the result is null
   * when there is no session.
   */
  public static HttpSession getHttpSession(boolean create){
	  FacesContext facesContext = FacesContext.getCurrentInstance();
	  return (HttpSession) facesContext.getExternalContext().getSession(create);
  }
  
  public static HttpServletRequest getHttpServletRequest(){
	// The cast holds only when running in a servlet container.
	return (HttpServletRequest)getFacesContext().getExternalContext().getRequest();
  }

  public static HttpServletResponse getHttpServletResponse(){
	  return (HttpServletResponse)getFacesContext().getExternalContext().getResponse();
  }
  
  public static void println(Object o) {
  	Exception e = new Exception();
  	// Index 0 is println itself, so index 1 is the frame that called it. That frame supplies the
  	// class, method, file and line printed after the dashed separator.
  	StackTraceElement element = e.getStackTrace()[1];
  	String mName = element.getMethodName();
  	String cName = element.getClassName();
  	String fName = element.getFileName();
  	int line = element.getLineNumber();
  	String s = cName+" "+mName+"() "+fName+" "+line+":";
  	System.out.println("----------\n"+s);
  	System.out.println(o);
  }
  
  /**
   * Same caller lookup as println(Object), but prints only the location line, with no separator
   * and no value.
   */
  public static void println()
  {
  	Exception e = new Exception();
  	StackTraceElement element = e.getStackTrace()[1];
  	String mName = element.getMethodName();
  	String cName = element.getClassName();
  	String fName = element.getFileName();
  	int line = element.getLineNumber();
  	String s = cName+" "+mName+"() "+fName+" "+line+":";
  	System.out.println(s);
  }
  
  public static String  getLineNum(){//gets the line number for the calling instance of code. 
	  
  		String callerInfo = "DefaultName-callerUnknown";
  		String thisClassName = Utils.class.getName();
  	    Thread                thread        = Thread.currentThread();
  	    StackTraceElement[]   framesArray   = thread.getStackTrace();
  	    // Walks from the top of the stack and stops at the first frame outside Thread and Utils,
  	    // which is the nearest caller. It yields text such as method(File.java:42) plus a newline;
  	    // if every frame is skipped, the default text stays.
  	    for ( StackTraceElement stackFrame : framesArray )
  	    {
  	        if(stackFrame.getClassName().equals("java.lang.Thread") || stackFrame.getClassName().equals(thisClassName)) continue;
  	    	
  	    	// The file name is null when a frame lacks debug information.
  	    	String fileName = stackFrame.getFileName() != null ?
  	    		stackFrame.getFileName()
  	    		:
  	    		"Unknown";
  	    	
  	    	StringBuilder sb = new StringBuilder( stackFrame.getMethodName() );
  	        sb.append( '(' ).append( fileName );
  	        sb.append( ':' ).append( stackFrame.getLineNumber()  );
  	        sb.append( ")\n" );
  	        callerInfo = sb.toString();
  	        break;
  	    }
  	    
  		return callerInfo;
  }
  
  /**
   * Dashed CAS numbers (1 to 7 digits, 2 digits, 1 check digit) come first, in input order,
   * followed by the undashed ones found in the rest. For example, "50-00-0, 7732185" gives 50-00-0
   * then 7732-18-5. Null input throws; empty input gives an empty list.
   */
  public static List<String> getCASRNarray(String dirtyCASRNstring){
    String regex = "(\\d{1,7})-(\\d\\d)-(\\d)";
    String s = dirtyCASRNstring;
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(s);
    List<String> tempList = new ArrayList<String>();
    String match;
    while (m.find()) {
    	match = m.group();
        tempList.add(match);
    }
    // Replacing each match with letters keeps its digits from being read again by the undashed
    // pass.
    String remainder = s.replaceAll(regex, "REMOVED");
    tempList.addAll(getCASRNarray2(remainder));
    return tempList;
  }
   
  // Formats bare digit runs as CAS numbers by inserting the dashes.
  private static List<String> getCASRNarray2(String dirtyCASRNstring){
	    // A run needs at least 4 digits, the shortest CAS form. A run longer than 10 is cut after
	    // 10, and its remainder is matched again if 4 or more digits remain.
	    String regex = "(\\d{4,10})";
	    String s = dirtyCASRNstring;
	    Pattern p = Pattern.compile(regex);
	    Matcher m = p.matcher(s);
	    String match;
	    List<String> tempList = new ArrayList<String>();
	    while (m.find()) {
	    	match = m.group();
	    	StringBuilder sb = new StringBuilder();
	    	char[] chars = match.toCharArray();
	    	int j=0;
	    	// Works from the last digit, adding a dash after the first and third digits taken,
	    	// then reverses. 7732185 builds 5-81-2377, which reverses to 7732-18-5.
	    	for(int i=chars.length-1; i>=0; i--){
	    		if(j==1 || j==3) sb.append("-");
	    		sb.append(chars[i]);
	    		j++;
	    	}
	    	
	    	sb.reverse();
	    	
	    	tempList.add(sb.toString());
	    }
		return tempList;
  }
  
  public static String casrnsToString(List<String> casrns){
	  StringBuffer buffer = new StringBuffer();
	  // One CAS number per line: [50-00-0, 7732-18-5] gives "50-00-0\n7732-18-5", and an empty
	  // list gives "".
	  for(int i=0; i<casrns.size(); i++){
		  buffer.append(casrns.get(i));
		  if(i<(casrns.size()-1)) buffer.append("\n");//no trailing newline
	  }
	  return buffer.toString();
  }
  
  public static String toStringxxxxx(Object obj){
		Class cls = obj.getClass();
		String result = cls.getName();
		do {
			result += "[";
			Field[] fields = cls.getDeclaredFields();
			AccessibleObject.setAccessible(fields, true);
			for (Field f : fields) {
				if (!Modifier.isStatic(f.getModifiers())) {
					// A comma goes before every field but the first, which is detected by the
					// result still ending in the opening bracket.
					if (!result.endsWith("["))
						result += ",";
					result += f.getName() + "=";
					try {
						f.get(obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			result += "]";
			cls = null;
		} while (cls != null);
		return result;
  }
  
  /**
   * Prints each field declared by o's own class to standard output, indented three spaces, as
   * modifiers, type name and field name. It always returns null.
   */
  public static String toString(Object o) {
    Class cls = o.getClass();
    Field[] fields = cls.getDeclaredFields();
    
    for (Field f : fields) {
        Class type = f.getType();
        String name = f.getName();
        System.out.print("   ");
        String modifiers = Modifier.toString(f.getModifiers());
        if (modifiers.length() > 0)
            System.out.print(modifiers + " ");
        System.out.println(type.getName() + " " + name);
    }
    return null;
}
  
/*
 * Prefixes backslashes, commas, single quotes and backticks with a backslash.
 */
  public static String escape(String s){
	  char[] chars = s.toCharArray();
	  StringBuffer buffer = new StringBuffer();
	  for(int i=0; i<chars.length; i++){
		  // The checks only add the backslash, and the character is appended once afterwards, so
		  // a,b becomes a\,b and one backslash becomes two.
		  if(chars[i]=='\\') buffer.append("\\");
		  if(chars[i]==',') buffer.append("\\");
		  if(chars[i]=='\'') buffer.append("\\");
		  if(chars[i]=='`') buffer.append("\\");
		  buffer.append(chars[i]);
	  }
	  return buffer.toString();
  }
  
  public static String quote(String s){
	  // Null gives an empty string with no quotation marks around it.
	  if(s==null) return "";
	  return "\""+s+"\"";
  }
  
  public static String escapeNquote(String s){
	  // escape runs first, so null input throws there before quote's null check is reached.
	  return quote(escape(s));
  }
  
  public static String eNq(String s){
	  // Short alias with the same body as escapeNquote.
	  return quote(escape(s));
  }
  
  /*
   * returns the day number. That is, if today is Jan 10th, return 10
   */
  public static int getDayOfYear(){
	    // DAY_OF_YEAR counts from 1 on January 1, in the default time zone, so February 1 gives
	    // 32.
	    Calendar date = Calendar.getInstance();
	    return date.get(Calendar.DAY_OF_YEAR);
  }
  
  /*
   * Returns the stack trace as a string
   */
  public static String getStackTrace(final Throwable aThrowable) {
    final Writer result = new StringWriter();
    final PrintWriter printWriter = new PrintWriter(result);
    // Throwable writes its full trace, including causes, through the PrintWriter into the
    // in-memory StringWriter.
    aThrowable.printStackTrace(printWriter);
    return result.toString();
}
  
  /*
   * propertiesFile does not include the "properties" suffix
   */
  public static String getProperty(String propertiesFile,String key) {
	  // getBundle finds the file on the classpath by base name for the default locale. It throws
	  // MissingResourceException when no bundle exists, and getString throws the same for an
	  // absent key.
	  ResourceBundle b = ResourceBundle.getBundle(propertiesFile);
		if (b != null) {
			return b.getString(key);
		} else return null;
  } 
}
