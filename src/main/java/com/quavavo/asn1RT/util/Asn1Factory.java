/*
 * Maps encoding-rule names (BER, DER, the PER and XER variants, JSONER) to runtime coder class
 * names, then loads those classes by reflection to create encoders and decoders, enable them, and
 * list or check their properties. Enabling calls a static __setEncodingRulesEnabled(boolean) on
 * the coder class; listCoderProperties switches it on just long enough to build an instance and
 * read its propertyNames enumeration, which the property checks and getPropertiesToString then
 * scan. Rule names are matched case-insensitively, but the encoder and decoder maps differ: DER
 * and CanonicalXER share the BER and XER decoders yet have their own encoders. The create methods
 * return null when a name is unknown or loading fails, while the check methods throw Asn1Exception
 * with code 44 for unknown rules or unusable coders, 41 for unsupported coder properties and 43
 * for unsupported type properties.
 */
package com.quavavo.asn1RT.util;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.Version;
import com.quavavo.asn1RT.interfaces.IAsn1Factory;
import com.quavavo.asn1RT.interfaces.IAsn1PrintWriter;
import com.quavavo.asn1RT.interfaces.IAsn1TypeDecoder;
import com.quavavo.asn1RT.interfaces.IAsn1TypeExplorer;
import com.quavavo.asn1RT.io.DefaultAsn1PrintWriter;

import java.io.Writer;
import java.lang.reflect.Method;
import java.util.Enumeration;

/**
 * This class allows the dynamic change of the properties values for the 
 * generated classes at runtime. It contains methods
 * for setting, listing and checking the properties of the generated classes.
 */
public class Asn1Factory implements IAsn1Factory
{
	/**
	 * Static, so one value is shared by every caller; it stays null until setLicense is called,
	 * and getLicense only hands it back.
	 */
	private static String license = null;
	
	/**
	 * Creates a list of the properties of a generated class.
	 * @param className name of the class
	 * @throws Asn1Exception the class is not enabled
	 */
	private static Enumeration<String> listCoderProperties (String className) throws Asn1Exception
	{
		Class cls;
		Object obj;
		
		try
		{
			// Any loading failure, such as a class absent from the classpath, is reported as code
			// 44 rather than passed on.
			cls = Class.forName(className);
		}
		catch (Exception ex)
		{
			// this encoding rule has not been enabled
			throw new Asn1Exception (44,
								     "the coder '" + className + 
									 "' is not enabled for the generated classes.");
		}
		
		try
		{
			// The method is looked up with a single boolean parameter and invoked with a null
			// receiver, so it must be static; a missing method or an instance method ends in the
			// catch below as code 44.
			Method enableMethod = cls.getMethod ("__setEncodingRulesEnabled", boolean.class);
			
			// enabling the encoding rules, otherwise we cannot create an instance
			enableMethod.invoke(null, new Boolean(true));
			// If the constructor throws, the disabling call after it is skipped, the class stays
			// enabled, and the failure is reported as code 44.
			obj = cls.newInstance();
			
			// disabling the encoding rules to avoid side effects
			enableMethod.invoke(null, new Boolean(false));
		
			Method propertyNamesMethod;
        	propertyNamesMethod = cls.getMethod ("propertyNames");
			// The cast checks only that the result is an Enumeration; its elements are not checked
			// as Strings until a caller reads them.
			return (Enumeration<String>) propertyNamesMethod.invoke(obj);
		}
		catch (Exception ex)
		{
			// this encoding rule has not been enabled
			throw new Asn1Exception (44,
								     "the coder '" + className + 
									 "' is not enabled for the generated classes.");
		}
	}
	
	/**
	 * Enables the specified generated class for encoding and decoding.
	 */
	private static void enableEncodingRulesFor (String className)
	{
		Class cls;
		
		try
		{
			// Both Exception and Error are swallowed so that a coder class that is absent or fails
			// to initialize is silently skipped.
			cls = Class.forName(className);
		}
		catch (Exception ex)
		{
			return;
		}
		catch (Error ex)
		{
			return;
		}
		
		try
		{
			// Enabling is one-way here; nothing in this method disables the class again, and any
			// reflective failure is ignored.
			Method enableMethod = cls.getMethod ("__setEncodingRulesEnabled", boolean.class);
			enableMethod.invoke(null, new Boolean(true));
		}
		catch (Exception ex)
		{
		}
		catch (Error ex)
		{
		}
	} 
	
	/**
	 * Checks if the specified decoder property is valid for the specified decoder.
	 * @param decoderProperty name of the decoder property
	 * @param decoderName name of the decoder
	 * @throws Asn1Exception the decoder property is not valid to the specified decoder
	 */
	public static void checkDecoderProperty (String decoderProperty, String decoderName) throws Asn1Exception
	{
		String className = null;
		
		// A null property returns before the decoder name is resolved, so even an unknown decoder
		// name passes the check.
		if (decoderProperty == null)
		{
			return;
		}
		
		// BER and DER map to the same decoder class, so both accept exactly the same decoder
		// properties.
		if ("BER".equalsIgnoreCase (decoderName) ||
			"DER".equalsIgnoreCase (decoderName))
		{
			className = "com.quavavo.asn1RT.BerDecoder";
		}
		else if ("AlignedBasicPER".equalsIgnoreCase (decoderName))
		{
			className = "com.quavavo.asn1RT.AlignedPerDecoder";
		}
		else if ("UnalignedBasicPER".equalsIgnoreCase (decoderName))
		{
			className = "com.quavavo.asn1RT.UnalignedPerDecoder";
		}
		else if ("BasicXER".equalsIgnoreCase (decoderName) ||
				 "CanonicalXER".equalsIgnoreCase (decoderName))
		{
			className = "com.quavavo.asn1RT.XerDecoder";
		}
		else if ("ExtendedXER".equalsIgnoreCase (decoderName))
		{
			className = "com.quavavo.asn1RT.ExtendedXerDecoder";
		}
		else if ("ExtendedPER".equalsIgnoreCase (decoderName))
		{
			className = "com.quavavo.asn1RT.ExtendedPerDecoder";
		}
		else if ("JSONER".equalsIgnoreCase (decoderName))
		{
			className = "com.quavavo.asn1RT.JSONerDecoder";
		}
		else
		{
			throw new Asn1Exception (44,
									"unknown encoding rules '" + decoderName + "'.");
		}
		
		// Property names are compared with case-sensitive equals, so a name that differs only in
		// case is rejected; for example "der" with a property missing from the BerDecoder list
		// ends in code 41.
		Enumeration<String> propertyNames = listCoderProperties(className);
		if (propertyNames != null)
		{
			while (propertyNames.hasMoreElements())
			{
				if (decoderProperty.equals (propertyNames.nextElement()))
				{
					return;
				}
			}
		}
		
		// Reached when the enumeration is null or holds no exact match.
		throw new Asn1Exception (41,
						decoderName + " decoder does not support " + 
						decoderProperty + " property");
	}
	
	/**
	 * Checks if the specified encoder property is valid for the specified encoder.
	 * @param encoderProperty name of the encoder property
	 * @param encoderName name of the encoder
	 * @throws Asn1Exception the encoder property is not valid to the specified encoder
	 */
	public static void checkEncoderProperty (String encoderProperty, String encoderName) throws Asn1Exception
	{
		String className = null;
		
		// A null property returns before the encoder name is resolved, just as in
		// checkDecoderProperty.
		if (encoderProperty == null)
		{
			return;
		}
		
		// Unlike the decoder map, DER and CanonicalXER have their own encoder classes, so their
		// property lists can differ from those of BER and BasicXER.
		if ("BER".equalsIgnoreCase (encoderName))
		{
			className = "com.quavavo.asn1RT.BerEncoder";
		}
		else if ("DER".equalsIgnoreCase (encoderName))
		{
			className = "com.quavavo.asn1RT.DerEncoder";
		}
		else if ("AlignedBasicPER".equalsIgnoreCase (encoderName))
		{
			className = "com.quavavo.asn1RT.AlignedBasicPerEncoder";
		}
		else if ("UnalignedBasicPER".equalsIgnoreCase (encoderName))
		{
			className = "com.quavavo.asn1RT.UnalignedBasicPerEncoder";
		}
		else if ("BasicXER".equalsIgnoreCase (encoderName))
		{
			className = "com.quavavo.asn1RT.XerEncoder";
		}
		else if ("CanonicalXER".equalsIgnoreCase (encoderName))
		{
			className = "com.quavavo.asn1RT.CanonicalXerEncoder";
		}
		else if ("ExtendedXER".equalsIgnoreCase (encoderName))
		{
			className = "com.quavavo.asn1RT.ExtendedXerEncoder";
		}
		else if ("ExtendedPER".equalsIgnoreCase (encoderName))
		{
			className = "com.quavavo.asn1RT.ExtendedPerEncoder";
		}
		else if ("JSONER".equalsIgnoreCase (encoderName))
		{
			className = "com.quavavo.asn1RT.JSONerEncoder";
		}
		else
		{
			throw new Asn1Exception (44,
									"unknown encoding rules '" + encoderName + "'.");
		}
		
		Enumeration<String> propertyNames = listCoderProperties(className);
		if (propertyNames != null)
		{
			while (propertyNames.hasMoreElements())
			{
				if (encoderProperty.equals (propertyNames.nextElement()))
				{
					return;
				}
			}
		}
		
		throw new Asn1Exception (41,
						encoderName + " encoder does not support " + 
						encoderProperty + " property");
	}
	
	/**
	 * Checks if the specified encoding rules is valid.
	 * @param encodingRules name of the encoding rules
	 * @throws Asn1Exception the specified encoding rules is invalid
	 */
	public static String checkEncodingRules (String encodingRules) throws Asn1Exception
	{
		// Returns the canonical spelling of a recognized name, for example "ber" gives "BER"; a
		// null argument matches nothing and throws code 44.
		if ("BER".equalsIgnoreCase (encodingRules))
		{
			return "BER";
		}
		
		if ("DER".equalsIgnoreCase (encodingRules))
		{
			return "DER";
		}
		
		if ("AlignedBasicPER".equalsIgnoreCase (encodingRules))
		{
			return "AlignedBasicPER";
		}
		
		if ("UnalignedBasicPER".equalsIgnoreCase (encodingRules))
		{
			return "UnalignedBasicPER";
		}
		
		if ("BasicXER".equalsIgnoreCase (encodingRules))
		{
			return "BasicXER";
		}
		
		if ("CanonicalXER".equalsIgnoreCase (encodingRules))
		{
			return "CanonicalXER";
		}
		
		if ("ExtendedXER".equalsIgnoreCase (encodingRules))
		{
			return "ExtendedXER";
		}
		
		if ("ExtendedPER".equalsIgnoreCase (encodingRules))
		{
			return "ExtendedPER";
		}
		
		if ("JSONER".equalsIgnoreCase (encodingRules))
		{
			return "JSONER";
		}
		
		throw new Asn1Exception (44,
								"unknown encoding rules '" + encodingRules + "'.");
	}
	
	/**
	 * Checks if the specified encoder/decoder property is valid for the specified encoding rules.
	 * @param typeProperty name of the encoder/decoder property 
	 * @param encodingRulesName name of the encoding rules
	 * @throws Asn1Exception the encoder/decoder property is not valid to the specified encoding rules
	 */
	public static void checkTypeProperty (String typeProperty, String encodingRulesName) throws Asn1Exception
	{
		// The rules are hard-coded here rather than read from the coder classes, and a null
		// property is accepted for any rule name, even an unknown one.
		if (typeProperty == null)
		{
			return;
		}
		
		// Among the recognized rules, only the PER families reject every property: their branches
		// are empty and fall through to code 43.
		if ("BER".equalsIgnoreCase (encodingRulesName))
		{
			if (typeProperty.equals ("preEncodingForConstructedOf"))
			{
				return;
			}
			
			if (typeProperty.equals ("postDecodingForConstructedOf"))
			{
				return;
			}
		}
		else if ("DER".equalsIgnoreCase (encodingRulesName))
		{
			if (typeProperty.equals ("preEncodingForConstructedOf"))
			{
				return;
			}
			
			if (typeProperty.equals ("postDecodingForConstructedOf"))
			{
				return;
			}
		}
		else if ("AlignedBasicPER".equalsIgnoreCase (encodingRulesName))
		{
			// no type property is supported by the PER coders
		}
		else if ("UnalignedBasicPER".equalsIgnoreCase (encodingRulesName))
		{
		}
		else if ("ExtendedPER".equalsIgnoreCase (encodingRulesName))
		{
		}
		else if ("BasicXER".equalsIgnoreCase (encodingRulesName))
		{
			if (typeProperty.equals ("preEncodingForConstructedOf"))
			{
				return;
			}
			
			if (typeProperty.equals ("postDecodingForConstructedOf"))
			{
				return;
			}
		}
		else if ("CanonicalXER".equalsIgnoreCase (encodingRulesName))
		{
			if (typeProperty.equals ("preEncodingForConstructedOf"))
			{
				return;
			}
			
			if (typeProperty.equals ("postDecodingForConstructedOf"))
			{
				return;
			}
		}
		else if ("ExtendedXER".equalsIgnoreCase (encodingRulesName))
		{
			if (typeProperty.equals ("preEncodingForConstructedOf"))
			{
				return;
			}
			
			if (typeProperty.equals ("postDecodingForConstructedOf"))
			{
				return;
			}
		}
		else if ("JSONER".equalsIgnoreCase (encodingRulesName))
		{
			if (typeProperty.equals ("preEncodingForConstructedOf"))
			{
				return;
			}
			
			if (typeProperty.equals ("postDecodingForConstructedOf"))
			{
				return;
			}
		}
		else
		{
			// Code 44 marks an unknown rule name, as distinct from code 43 below for a known rule
			// that lacks the property.
			throw new Asn1Exception (44,
									"unknown encoding rules '" + encodingRulesName + "'.");
		}
		
		// For example ("preEncodingForConstructedOf", "AlignedBasicPER") reaches here with code
		// 43, while the same property with "DER" returns above.
		throw new Asn1Exception (43,
						encodingRulesName + " encoder/decoder does not support " + 
						typeProperty + " property");
	}
	
	/**
	 * Creates a decoder for the specified encoding rules.
	 * @param encodingRulesName name of the encoding rules
	 * @return the decoder
	 */
	public static IDecoder createDecoder (String encodingRulesName)
	{
		// This method does not enable the class first; by the comment in listCoderProperties
		// instantiation may need that, so callers may have to call enableEncodingRules beforehand
		// or receive null.
		String className = null;
		
		if ("BER".equalsIgnoreCase (encodingRulesName) ||
			"DER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.BerDecoder";
		}
		else if ("AlignedBasicPER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.AlignedPerDecoder";
		}
		else if ("UnalignedBasicPER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.UnalignedPerDecoder";
		}
		else if ("BasicXER".equalsIgnoreCase (encodingRulesName) ||
				 "CanonicalXER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.XerDecoder";
		}
		else if ("ExtendedXER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.ExtendedXerDecoder";
		}
		else if ("ExtendedPER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.ExtendedPerDecoder";
		}
		else if ("JSONER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.JSONerDecoder";
		}
		
		// An unknown or null rule name gives null rather than an exception, unlike
		// checkEncodingRules.
		if (className == null)
		{  
			return null;
		}
		
		try
		{
			Class cls = Class.forName(className);
			
			// A failed load, a failed constructor or a class that does not implement IDecoder all
			// end in the catches and return null.
			return (IDecoder) cls.newInstance();
		}
		catch (Exception ex)
		{
			return null;
		}
		catch (Error ex)
		{
			return null;
		}
	}
	
	/**
	 * Creates an encoder for the specified encoding rules.
	 * @param encodingRulesName name of the encoding rules
	 */
	public static IEncoder createEncoder (String encodingRulesName)
	{
		// Encoder lookup matches checkEncoderProperty's map, so a name accepted there names the
		// class built here.
		String className = null;
		
		if ("BER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.BerEncoder";
		}
		else if ("DER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.DerEncoder";
		}
		else if ("AlignedBasicPER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.AlignedBasicPerEncoder";
		}
		else if ("UnalignedBasicPER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.UnalignedBasicPerEncoder";
		}
		else if ("BasicXER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.XerEncoder";
		}
		else if ("CanonicalXER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.CanonicalXerEncoder";
		}
		else if ("ExtendedXER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.ExtendedXerEncoder";
		}
		else if ("ExtendedPER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.ExtendedPerEncoder";
		}
		else if ("JSONER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.JSONerEncoder";
		}
		
		// An unknown or null rule name returns null, and the caller must check for it.
		if (className == null)
		{  
			return null;
		}
		
		try
		{
			Class cls = Class.forName(className);
			
			// Any load, construction or cast failure is caught below and turned into null.
			return (IEncoder) cls.newInstance();
		}
		catch (Exception ex)
		{
			return null;
		}
		catch (Error ex)
		{
			return null;
		}
	}

	/**
	 * Enables the generated classes for the specified encoding rules.
	 */
	public static void enableEncodingRules (String encodingRules)
	{
		String className;
		
		// Each branch enables every class the rule may need, and unknown or null names enable
		// nothing; calls only add to the enabled set and never disable anything.
		if ("BER".equalsIgnoreCase (encodingRules))
		{
			className = "com.quavavo.asn1RT.BerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.BerDecoder";
			enableEncodingRulesFor(className);
		}
		else if ("DER".equalsIgnoreCase (encodingRules))
		{
			// DER also enables the BER encoder and the BER decoder, since decoding DER uses the
			// BER decoder class.
			className = "com.quavavo.asn1RT.DerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.BerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.BerDecoder";
			enableEncodingRulesFor(className);
		}
		else if ("AlignedBasicPER".equalsIgnoreCase (encodingRules) ||
				 "UnalignedBasicPER".equalsIgnoreCase (encodingRules))
		{
			// Either PER name enables both the aligned and unaligned pairs, so enabling one PER
			// variant also makes the other usable.
			className = "com.quavavo.asn1RT.AlignedBasicPerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.AlignedPerDecoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.UnalignedBasicPerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.UnalignedPerDecoder";
			enableEncodingRulesFor(className);
		}
		else if ("BasicXER".equalsIgnoreCase(encodingRules))
		{
			className = "com.quavavo.asn1RT.XerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.XerDecoder";
			enableEncodingRulesFor(className);
		}
		else if ("CanonicalXER".equalsIgnoreCase(encodingRules))
		{
			// CanonicalXER also enables the BasicXER pair, because its decoding uses the XER
			// decoder class.
			className = "com.quavavo.asn1RT.CanonicalXerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.XerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.XerDecoder";
			enableEncodingRulesFor(className);
		}
		else if ("ExtendedXER".equalsIgnoreCase (encodingRules))
		{
			className = "com.quavavo.asn1RT.ExtendedXerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.ExtendedXerDecoder";
			enableEncodingRulesFor(className);
		}
		else if ("ExtendedPER".equalsIgnoreCase (encodingRules))
		{
			className = "com.quavavo.asn1RT.ExtendedPerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.ExtendedPerDecoder";
			enableEncodingRulesFor(className);
		}
		else if ("JSONER".equalsIgnoreCase (encodingRules))
		{
			className = "com.quavavo.asn1RT.JSONerEncoder";
			enableEncodingRulesFor(className);
			className = "com.quavavo.asn1RT.JSONerDecoder";
			enableEncodingRulesFor(className);
		}
	}
	
	/**
	 * Returns the license string
	 */
	public static String getLicense ()
	{
		// Returns null until setLicense has stored a value.
		return license;
	}
	
	/**
	 * Creates a string for the properties of the specified
	 * class.
	 * @param className the name of the class
	 * @return the string
	 */
	public static String getPropertiesToString (String className) 
		throws Asn1Exception
	{
		// Takes a fully qualified class name rather than a rule name, and shares
		// listCoderProperties' code 44 failure.
		Enumeration<String> propertyNames = listCoderProperties(className);
		
		if (propertyNames != null)
		{
			// Each name is followed by a newline, so names "a" and "b" give "a\nb\n", and an empty
			// enumeration gives an empty string.
			StringBuilder sb = new StringBuilder();
			
			while (propertyNames.hasMoreElements())
			{
				sb.append (((String) propertyNames.nextElement()) + "\n");
			}
			
			return sb.toString();
		}
		
		// Reached only when propertyNames itself returned null.
		return null;
	}
	
	/**
	 * Sets the license string.
	 * @param license the license string
	 */
	public static void setLicense (String license)
	{
		// Overwrites the one shared static value, so the last call wins for all callers.
		Asn1Factory.license = license;
	}
	
	@Override
	public String getVersion ()
	{
		// Delegates to Version, so every instance reports the same string.
		return Version.getVersion();
	}
	
	@Override
	public IAsn1TypeDecoder newAsn1TypeDecoder (String encodingRulesName)
	{
		// enable the generated classes for all encoding rules before creating the decoder
		Asn1Factory.enableEncodingRules("BER");
		// DER and CanonicalXER are not enabled separately; per enableEncodingRules, BER covers the
		// BER decoder and BasicXER covers the XER decoder, which is all a decoder here needs.
		Asn1Factory.enableEncodingRules("AlignedBasicPER");
		Asn1Factory.enableEncodingRules("UnalignedBasicPER");
		Asn1Factory.enableEncodingRules("BasicXER");
		Asn1Factory.enableEncodingRules("ExtendedXER");
		Asn1Factory.enableEncodingRules("ExtendedPER");
		Asn1Factory.enableEncodingRules("JSONER");
		
		String className = null;
		
		// Accepted names differ from createDecoder's: "AlignedPER", "UnalignedPER" and "XER" are
		// used here, while "AlignedBasicPER", "BasicXER" and "CanonicalXER" match nothing and give
		// null.
		if ("BER".equalsIgnoreCase (encodingRulesName) ||
			"DER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.BerDecoder";
		}
		else if ("AlignedPER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.AlignedPerDecoder";
		}
		else if ("UnalignedPER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.UnalignedPerDecoder";
		}
		else if ("XER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.XerDecoder";
		}
		else if ("ExtendedXER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.ExtendedXerDecoder";
		}
		else if ("ExtendedPER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.ExtendedPerDecoder";
		}
		else if ("JSONER".equalsIgnoreCase (encodingRulesName))
		{
			className = "com.quavavo.asn1RT.JSONerDecoder";
		}
		
		if (className == null)
		{  
			return null;
		}
		
		try
		{
			// The class must implement IAsn1TypeDecoder; otherwise the cast fails and the catch
			// below returns null.
			Class cls = Class.forName(className);
			
			// call the default constructor
			return (IAsn1TypeDecoder) cls.newInstance();
		}
		catch (Exception ex)
		{
			return null;
		}
		catch (Error ex)
		{
			return null;
		}
	}
	
	@Override
	public IAsn1TypeExplorer newAsn1TypeExplorer ()
	{
		// A new explorer is built on every call, with nothing shared between calls.
		return new com.quavavo.asn1RT.type.Asn1TypeExplorer();
	}
	
	@Override
	public IAsn1PrintWriter newDefaultAsn1PrintWriter (Writer writer)
	{
		// The given writer is handed to the new print writer; this method neither checks it nor
		// keeps it.
		return new DefaultAsn1PrintWriter (writer);
	}
}
