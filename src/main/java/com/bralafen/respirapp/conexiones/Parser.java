/*
 * Base for parsers that read the stream given to the constructor in a subclass's parse(); helpers
 * fetch SAX attributes by name, falling back to an empty string or the caller's default when
 * absent or unparseable.
 */
package com.bralafen.respirapp.conexiones;

import java.io.InputStream;

import org.xml.sax.Attributes;

public abstract class Parser {

	protected InputStream input;
	
	public Parser(InputStream in){
		this.input=in;
	}

	public abstract void parse() throws Exception;

	public String getStringAttribute(Attributes atts, String title)
	{
		String res = atts.getValue(title);
		
		// A missing attribute becomes an empty string, so callers never receive null.
		if( res == null) res = "";
		
		return res;
	}

	public int getIntAttribute(Attributes atts, String title, int predef)
	{
		int res;
		
		String data = atts.getValue(title);
		
		if(data == null) res = predef;
		else{
			try{
				res = Integer.parseInt(data);
			}catch(Exception e){
				// Non-numeric text such as "abc" yields predef silently; the double and float
				// variants also print the stack trace.
				res = predef;
			}
		}
		return res;
	}


	public double getDoubleAttribute(Attributes atts, String title, double predef)
	{
		double res;
		
		String data = atts.getValue(title);
		
		if(data == null) res = predef;
		else{
			try{
				res = Double.parseDouble(data);
			}catch(Exception e){
				e.printStackTrace();
				res = predef;
			}
		}
		return res;
	}


	public float getFloatAttribute(Attributes atts, String title, float predef){
		float res;

		String data = atts.getValue(title);

		if(data == null) res = predef;
		else{
			try{
				res = Float.parseFloat(data);
			}catch(Exception e){
				e.printStackTrace();
				res = predef;
			}
		}
		return res;
	}


	public boolean getBoolAttribute(Attributes atts, String title, boolean predef){
		boolean res;

		String data = atts.getValue(title);

		if(data == null) res = predef;
		else{
			try{
				res = parseBoolean(data);
			}catch(Exception e){
				res = predef;
			}
		}
		return res;
	}

	public boolean parseBoolean(String data) {
		// Any value other than "true" in any case, e.g. "yes" or "1", gives false, so predef
		// applies only when the attribute is absent.
		return data.equalsIgnoreCase("true");
	}
	
}
