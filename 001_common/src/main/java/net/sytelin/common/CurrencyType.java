package net.sytelin.common;

public enum CurrencyType {
	
	EUR,
	USD,
	GBP;
	
	// Formato: singular,plural,femenino de la unidad entera y singular,plural,femenino de la unidad decimal
	public String toMoney() {
		// Traslate splits these fields on commas by position, so no unit name may contain a comma.
		if (this == EUR) {
			return "Euro,Euros,false,C\u00e9ntimo,C\u00e9ntimos,false";
		} else if (this == USD) {
			return "Dolar,Dolares,false,Centavo,Centavos,false";
		} else if (this == GBP) {
			return "Libra,Libras,true,Penique,Peniques,false";
		} else {
			throw new RuntimeException("Tipo desconocido");
		}		
	}
	
}
