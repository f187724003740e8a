package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * VehicleRole ::= ENUMERATED {default(0), publicTransport(1), specialTransport(2), dangerousGoods(3),
 * roadWork(4), rescue(5), emergency(6), safetyCar(7), agriculture(8), commercial(9), military(10),
 * roadOperator(11), taxi(12), reserved1(13), reserved2(14), reserved3(15)}
 */
public class VehicleRole extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"default",
		"publicTransport",
		"specialTransport",
		"dangerousGoods",
		"roadWork",
		"rescue",
		"emergency",
		"safetyCar",
		"agriculture",
		"commercial",
		"military",
		"roadOperator",
		"taxi",
		"reserved1",
		"reserved2",
		"reserved3"
	};

	private static final long[] rootValueSet = {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9,
		10,
		11,
		12,
		13,
		14,
		15
	};

	@Override
	protected String[] __getRootIdentifierSet() {
		return rootIdentifierSet;
	}

	@Override
	protected long[] __getRootValueSet() {
		return rootValueSet;
	}

	@Override
	public String getTypeName() {
		return "VehicleRole";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VehicleRole)) {
			return false;
		}
		return super.equals(obj);
	}
}
