/*
 * Defines an ISO14823 code as a sequence of a mandatory pictogram code and an optional attribute
 * list, with nested types for every component. Components are created on first access through
 * __instantiateTypeByIndex and cached per index, and each public getter marks its component
 * defined before returning it. The pictogram code nests an optional two-octet country code, a
 * service category choice of three extensible enumerations, and a category code holding two
 * integers with fixed bounds. The attribute list reuses ISO14823Attributes under the field name
 * "attributes".
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;

public class ISO14823Code extends Asn1SequenceType {

	/**
	 * One presence bit, matching the one optional root component, attributes at index 1.
	 */
	private com.quavavo.asn1RT.util.BitString optDefDescriptor = new com.quavavo.asn1RT.util.BitString(1);

	@Override
	protected com.quavavo.asn1RT.util.BitString __getRootOptDefDescriptor() {
		return optDefDescriptor;
	}

	@Override
	protected void __initialize() {
		__initializeComponents(2);
		// Index 0, pictogramCode, stays mandatory; only index 1 can be absent.
		__setComponentIsOptional(1);
	}

	@Override
	protected int __getNbRootComponents() {
		return 2;
	}

	public boolean hasAttributes() {
		return __isComponentDefined(1);
	}

	/**
	 * Reading through this getter marks attributes defined, so check hasAttributes first when the
	 * caller must not make the field present.
	 */
	public _attributes getAttributes() {
		__setComponentIsDefined(1);
		return (_attributes)__instantiateTypeByIndex(1);
	}

	/**
	 * Like getAttributes, this marks the component defined and returns the cached instance if one
	 * exists.
	 */
	public _pictogramCode getPictogramCode() {
		__setComponentIsDefined(0);
		return (_pictogramCode)__instantiateTypeByIndex(0);
	}

	@Override
	protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int id) {
		com.quavavo.asn1RT.type.Asn1Type temp;
		switch (id) {
		case 0:
			temp = getAsn1Type(0);
			if (null==temp) {
				temp = new _pictogramCode();
				__setComponentTypeInstance(0, temp);
			}
			break;

		case 1:
			temp = getAsn1Type(1);
			if (null==temp) {
				temp = new _attributes();
				__setComponentTypeInstance(1, temp);
			}
			break;


		// Indexes other than 0 and 1 return null without storing anything.
		default:
			temp = null;
			break;
		}
		return temp;
	}

	@Override
	public String getTypeName() {
		return "ISO14823Code";
	}

        public String getReferenceTypeName() {
                return super.getTypeName();
        }


	@Override
	public boolean equals(Object obj) {
		// Only ISO14823Code instances can compare equal; the component comparison itself happens
		// in the base class.
		if (!(obj instanceof ISO14823Code)) {
			return false;
		}
		return super.equals(obj);
	}



	/**
	 * Three root components: 0 countryCode (optional), 1 serviceCategoryCode and 2
	 * pictogramCategoryCode.
	 */
	public static class _pictogramCode extends Asn1SequenceType {

		/**
		 * A separate one-bit descriptor for this sequence, covering its single optional component,
		 * countryCode.
		 */
		private com.quavavo.asn1RT.util.BitString optDefDescriptor = new com.quavavo.asn1RT.util.BitString(1);

		@Override
		protected com.quavavo.asn1RT.util.BitString __getRootOptDefDescriptor() {
			return optDefDescriptor;
		}

		@Override
		protected void __initialize() {
			__initializeComponents(3);
			__setComponentIsOptional(0);
		}

		@Override
		protected int __getNbRootComponents() {
			return 3;
		}

		/**
		 * Only the category code has a public getter here; components 0 and 1 are still created
		 * through __instantiateTypeByIndex.
		 */
		public _pictogramCategoryCode getPictogramCategoryCode() {
			__setComponentIsDefined(2);
			return (_pictogramCategoryCode)__instantiateTypeByIndex(2);
		}

		@Override
		protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int id) {
			com.quavavo.asn1RT.type.Asn1Type temp;
			switch (id) {
			case 0:
				temp = getAsn1Type(0);
				if (null==temp) {
					temp = new _countryCode();
					__setComponentTypeInstance(0, temp);
				}
				break;

			case 1:
				temp = getAsn1Type(1);
				if (null==temp) {
					temp = new _serviceCategoryCode();
					__setComponentTypeInstance(1, temp);
				}
				break;

			case 2:
				temp = getAsn1Type(2);
				if (null==temp) {
					temp = new _pictogramCategoryCode();
					__setComponentTypeInstance(2, temp);
				}
				break;


			default:
				temp = null;
				break;
			}
			return temp;
		}

		@Override
		public String getTypeName() {
			return "pictogramCode";
		}

        public String getReferenceTypeName() {
                return super.getTypeName();
        }


		public static class _countryCode extends com.quavavo.asn1RT.type.Asn1OctetStringType {

			@Override
			protected boolean __isPerConstraintExtensible() {
				return false;
			}

			/**
			 * Lower and upper size are both 2, and the constraint is not extensible, so the octet
			 * string must hold exactly two octets.
			 */
			@Override
			public long getLowerSize() {
				return 2;
			}

			@Override
			public String getTypeName() {
				return "countryCode";
			}

			@Override
			public long getUpperSize() {
				return 2;
			}

	        public String getReferenceTypeName() {
	                return super.getTypeName();
	        }


		}



		/**
		 * A choice among three root alternatives at indexes 0 to 2, each an extensible
		 * enumeration; isExtensible below lets the choice carry alternatives beyond the root.
		 */
		public static class _serviceCategoryCode extends Asn1ChoiceType {

			@Override
			protected void __initialize() {
				__initializeComponents(3);
			}

			@Override
			protected int __getNbRootComponents() {
				return 3;
			}

			@Override
			protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int id) {
				com.quavavo.asn1RT.type.Asn1Type temp;
				switch (id) {
				case 0:
					temp = getAsn1Type(0);
					if (null==temp) {
						temp = new _trafficSignPictogram();
						__setComponentTypeInstance(0, temp);
					}
					break;

				case 1:
					temp = getAsn1Type(1);
					if (null==temp) {
						temp = new _publicFacilitiesPictogram();
						__setComponentTypeInstance(1, temp);
					}
					break;

				case 2:
					temp = getAsn1Type(2);
					if (null==temp) {
						temp = new _ambientOrRoadConditionPictogram();
						__setComponentTypeInstance(2, temp);
					}
					break;


				default:
					temp = null;
					break;
				}
				return temp;
			}

			@Override
			public boolean isExtensible() {
				return true;
			}

			@Override
			public String getTypeName() {
				return "serviceCategoryCode";
			}

	        public String getReferenceTypeName() {
	                return super.getTypeName();
	        }


			/**
			 * Root values 0, 1 and 2 pair by position with the identifiers below; the enumeration
			 * is marked extensible.
			 */
			public static class _trafficSignPictogram extends com.quavavo.asn1RT.type.Asn1EnumeratedType {

				@Override
				public boolean isExtensible() {
					return true;
				}

				@Override
				protected String[] __getRootIdentifierSet() {
					return rootIdentifierSet;
				}

				@Override
				protected long[] __getRootValueSet() {
					return rootValueSet;
				}

				/**
				 * Position i in this array names the value at position i of rootValueSet, so both
				 * arrays must keep the same length and order.
				 */
				private static final String[] rootIdentifierSet = {
						"dangerWarning",
						"regulatory",
						"informative"
				};

				private static final long[] rootValueSet = {
						0,
						1,
						2
				};

				@Override
				public String getTypeName() {
					return "trafficSignPictogram";
				}

		        public String getReferenceTypeName() {
		                return super.getTypeName();
		        }


			}



			public static class _publicFacilitiesPictogram extends com.quavavo.asn1RT.type.Asn1EnumeratedType {

				@Override
				public boolean isExtensible() {
					return true;
				}

				@Override
				protected String[] __getRootIdentifierSet() {
					return rootIdentifierSet;
				}

				@Override
				protected long[] __getRootValueSet() {
					return rootValueSet;
				}

				/**
				 * A single root identifier with value 0.
				 */
				private static final String[] rootIdentifierSet = {
						"publicFacilities"
				};

				private static final long[] rootValueSet = {
						0
				};

				@Override
				public String getTypeName() {
					return "publicFacilitiesPictogram";
				}

		        public String getReferenceTypeName() {
		                return super.getTypeName();
		        }


			}



			public static class _ambientOrRoadConditionPictogram extends com.quavavo.asn1RT.type.Asn1EnumeratedType {

				@Override
				public boolean isExtensible() {
					return true;
				}

				@Override
				protected String[] __getRootIdentifierSet() {
					return rootIdentifierSet;
				}

				@Override
				protected long[] __getRootValueSet() {
					return rootValueSet;
				}

				/**
				 * Two root identifiers paired with values 0 and 1.
				 */
				private static final String[] rootIdentifierSet = {
						"ambientCondition",
						"roadCondition"
				};

				private static final long[] rootValueSet = {
						0,
						1
				};

				@Override
				public String getTypeName() {
					return "ambientOrRoadConditionPictogram";
				}

		        public String getReferenceTypeName() {
		                return super.getTypeName();
		        }


			}



		}



		/**
		 * Both components, nature at index 0 and serialNumber at index 1, are mandatory, so this
		 * sequence needs no presence descriptor.
		 */
		public static class _pictogramCategoryCode extends Asn1SequenceType {

			@Override
			protected void __initialize() {
				__initializeComponents(2);
			}

			@Override
			protected int __getNbRootComponents() {
				return 2;
			}

			public _nature getNature() {
				__setComponentIsDefined(0);
				return (_nature)__instantiateTypeByIndex(0);
			}

			public _serialNumber getSerialNumber() {
				__setComponentIsDefined(1);
				return (_serialNumber)__instantiateTypeByIndex(1);
			}

			@Override
			protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int id) {
				com.quavavo.asn1RT.type.Asn1Type temp;
				switch (id) {
				case 0:
					temp = getAsn1Type(0);
					if (null==temp) {
						temp = new _nature();
						__setComponentTypeInstance(0, temp);
					}
					break;

				case 1:
					temp = getAsn1Type(1);
					if (null==temp) {
						temp = new _serialNumber();
						__setComponentTypeInstance(1, temp);
					}
					break;


				default:
					temp = null;
					break;
				}
				return temp;
			}

			@Override
			public String getTypeName() {
				return "pictogramCategoryCode";
			}

	        public String getReferenceTypeName() {
	                return super.getTypeName();
	        }


			/**
			 * Calls getNature, which marks nature defined and creates it if absent, then reads its
			 * value as an int.
			 */
			public int getNatureValue() {
				return getNature().intValue();        	}

			public static class _nature extends Asn1IntegerType {

				@Override
				protected boolean __isPerConstraintExtensible() {
					return false;
				}

				/**
				 * A value is in the root only if 1 <= value <= 9; for example 10 fails, and since
				 * the constraint is not extensible there is no extension range to fall back on.
				 */
				@Override
				protected boolean __isInRootValueSet() {
					long value = longValue();

					return (
						(1 <= value) &&  (value <= 9)
						);
				}

				@Override
				public boolean isLowerBoundDefined() {
					return true;
				}

				@Override
				public long getLowerBound() {
					return 1;
				}

				@Override
				public boolean isUpperBoundDefined() {
					return true;
				}

				@Override
				public long getUpperBound() {
					return 9;
				}

				@Override
				public String getTypeName() {
					return "nature";
				}

		        public String getReferenceTypeName() {
		                return super.getTypeName();
		        }


			}


			/**
			 * Marks serialNumber defined through getSerialNumber and returns its int value.
			 */
			public int getSerialNumberValue() {
				return getSerialNumber().intValue();        	}

			public static class _serialNumber extends Asn1IntegerType {

				@Override
				protected boolean __isPerConstraintExtensible() {
					return false;
				}

				@Override
				protected boolean __isInRootValueSet() {
					// The root range is 0 to 99 inclusive, so 99 passes and 100 fails.
					long value = longValue();

					return (
						(0 <= value) &&  (value <= 99)
						);
				}

				@Override
				public boolean isLowerBoundDefined() {
					return true;
				}

				@Override
				public long getLowerBound() {
					return 0;
				}

				@Override
				public boolean isUpperBoundDefined() {
					return true;
				}

				@Override
				public long getUpperBound() {
					return 99;
				}

				@Override
				public String getTypeName() {
					return "serialNumber";
				}

		        public String getReferenceTypeName() {
		                return super.getTypeName();
		        }


			}



		}


	}


	/**
	 * Reuses the attribute list type under the field name "attributes"; getReferenceTypeName
	 * returns the inherited list type name.
	 */
	public static class _attributes extends ISO14823Attributes {

        public String getReferenceTypeName() {
                return super.getTypeName();
        }

      	@Override
        public String getTypeName() {
			return "attributes";
		}

	}


}
