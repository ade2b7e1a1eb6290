/*
 * Maps a text key and the shared language setting to a display string in English, Portuguese or
 * Spanish. A caller passes a key such as "paused". getWord first finds that key's branch by exact,
 * case-sensitive comparison, then the language branch inside it, and returns the literal found
 * there. The language is a static field read on every call, so changing it makes the next lookup
 * return the new language with no reload step. Any key or language not matched falls through to a
 * single "NOT FOUND" result.
 */
package com.elbenex.futbolin;

public class Textos {

	
	/**
	 * Shared by every caller and read on each getWord call; the title screen cycles it among
	 * "English", "Spanish" and "Portuguese". Only those three exact spellings match a branch, so
	 * any other value, such as "english", makes every lookup return "NOT FOUND".
	 */
	public static String language = "English";
	
	/**
	 * Walks the if/else-if chain on textId, so the first matching key wins, then tests language
	 * inside that key's block. Every return is a string literal, so the result is never null. An
	 * unknown key, or a known key with an unmatched language, leaves the chain and reaches the
	 * final return. A null textId throws NullPointerException at the first equals call, and a null
	 * language does the same once a key matches.
	 */
	public static String getWord (String textId){
		
		if (textId.equals("paused")) {
	
			// Each key block tests the three languages in the same order, English, Portuguese,
			// Spanish. The field can equal only one of them, so this order never changes the
			// result.
			if (language.equals("English")) {

				return "Paused";
			}

			if (language.equals("Portuguese")) {
	
				return "Pausada";
			}

			if (language.equals("Spanish")) {

				return "Pausado";

			}

		}else if (textId.equals("resume")) {

			if (language.equals("English")) {

				return "Resume";
			}

			if (language.equals("Portuguese")) {

				// Portuguese and Spanish share one word for this key and for "continue" below, so
				// both keys show the same text in those languages.
				return "Continuar";
			}

			if (language.equals("Spanish")) {

				return "Continuar";

			}

		}else if (textId.equals("exit")) {

			if (language.equals("English")) {

				return "Quit";
			}

			if (language.equals("Portuguese")) {

				return "Sair";
			}

			if (language.equals("Spanish")) {

				return "Salir";

			}

		}else if (textId.equals("shots")) {

			if (language.equals("English")) {

				return "Shots";
			}

			if (language.equals("Portuguese")) {

				return "Chutes";
			}

			if (language.equals("Spanish")) {

				return "Tiros";

			}

		}else if (textId.equals("super shots")) {

			// Keys are matched whole, spaces included: "super shots" and "shots" are separate
			// entries, and a capitalised "Shots" matches neither.
			if (language.equals("English")) {

				return "Super Shots";
			}

			if (language.equals("Portuguese")) {

				return "Super Chutes";
			}

			if (language.equals("Spanish")) {

				return "Super Tiros";

			}

		}else if (textId.equals("goals")) {

			if (language.equals("English")) {

				// This entry is lower-case in all three languages, unlike the others, so a caller
				// that needs a capital letter must change it itself.
				return "goals";
			}

			if (language.equals("Portuguese")) {

				return "gols";
			}

			if (language.equals("Spanish")) {

				return "goles";

			}

		}else if (textId.equals("win condition")) {

			if (language.equals("English")) {

				return "Win Condition";
			}

			if (language.equals("Portuguese")) {

				// The returned text can contain non-ASCII letters such as "ó" and "ç". Whatever
				// font draws the result needs glyphs for them.
				return "Tipo de Vitória";
			}

			if (language.equals("Spanish")) {

				return "Tipo de Victoria";

			}

		}else if (textId.equals("possession")) {

			if (language.equals("English")) {

				return "Possession";
			}

			if (language.equals("Portuguese")) {

				return "Posse";
			}

			if (language.equals("Spanish")) {

				return "Posesión";

			}

		}  else if (textId.equals("coins earned")) {

			if (language.equals("English")) {

				return "Coins earned";
			}

			if (language.equals("Portuguese")) {

				return "Moedas ganhas";
			}

			if (language.equals("Spanish")) {

				return "Total monedas";

			}

		} else if (textId.equals("worldcup")) {

			if (language.equals("English")) {

				return "World Cup";
			}

			if (language.equals("Portuguese")) {

				return "Copa Do Mundo";
			}

			if (language.equals("Spanish")) {

				return "Mundial";

			}

		} else if (textId.equals("tournament")) {

			if (language.equals("English")) {

				return "Tournament";
			}

			if (language.equals("Portuguese")) {

				return "Torneio";
			}

			if (language.equals("Spanish")) {

				return "Torneo";

			}

		} else if (textId.equals("exhibition")) {

			if (language.equals("English")) {

				return "Exhibition";
			}

			if (language.equals("Portuguese")) {

				return "Exibição";
			}

			if (language.equals("Spanish")) {

				return "Exhibición";

			}

		} else if (textId.equals("2vs")) {

			if (language.equals("English")) {

				return "2 players VS";
			}

			if (language.equals("Portuguese")) {

				return "2 jogadores VS";
			}

			if (language.equals("Spanish")) {

				return "2 jugadores VS";

			}

		} else if (textId.equals("activate")) {

			if (language.equals("English")) {

				return "Activate";
			}

			if (language.equals("Portuguese")) {

				return "Ativar";
			}

			if (language.equals("Spanish")) {

				return "Activar";

			}

		}	else if (textId.equals("world cups")) {

			if (language.equals("English")) {

				return "World Cups";
			}

			if (language.equals("Portuguese")) {

				return "Copas Do Mundo";
			}

			if (language.equals("Spanish")) {

				return "Mundiales";

			}

		} 	else if (textId.equals("tournaments")) {

			if (language.equals("English")) {

				return "Tournaments";
			}

			if (language.equals("Portuguese")) {

				return "Torneios";
			}

			if (language.equals("Spanish")) {

				return "Torneos";

			}

		} 	else if (textId.equals("games played")) {

			if (language.equals("English")) {

				return "Games played";
			}

			if (language.equals("Portuguese")) {

				return "Jogos disputados";
			}

			if (language.equals("Spanish")) {

				return "Partidos jugados";

			}

		} 	else if (textId.equals("won games")) {

			if (language.equals("English")) {

				return "Won games";
			}

			if (language.equals("Portuguese")) {

				return "Jogos ganhos";
			}

			if (language.equals("Spanish")) {

				return "Partidos ganados";

			}

		} 	else if (textId.equals("favourite team")) {

			if (language.equals("English")) {

				return "Favourite team";
			}

			if (language.equals("Portuguese")) {

				return "Seleção favorita";
			}

			if (language.equals("Spanish")) {

				return "Selección favorita";

			}

		} 	else if (textId.equals("goals count")) {

			if (language.equals("English")) {

				return "Goals count";
			}

			if (language.equals("Portuguese")) {

				return "Total de gols";
			}

			if (language.equals("Spanish")) {

				return "Total de goles";

			}

		} 	else if (textId.equals("goals count")) {

			if (language.equals("English")) {

				return "Goals count";
			}

			if (language.equals("Portuguese")) {

				return "Total de gols";
			}

			if (language.equals("Spanish")) {

				return "Total de goles";

			}

		} 	else if (textId.equals("time played")) {

			if (language.equals("English")) {

				return "Time played";
			}

			if (language.equals("Portuguese")) {

				return "Tempo jogado";
			}

			if (language.equals("Spanish")) {

				return "Tiempo jugado";

			}

		} 	else if (textId.equals("play")) {

			if (language.equals("English")) {

				return "Play";
			}

			if (language.equals("Portuguese")) {

				return "Jogar";
			}

			if (language.equals("Spanish")) {

				return "Jugar";

			}

		} 	else if (textId.equals("want to unlock?")) {

			if (language.equals("English")) {

				return "Unlock this team?";
			}

			if (language.equals("Portuguese")) {

				return "Destravar esta equipe?";
			}

			if (language.equals("Spanish")) {

				// The Spanish question starts with the inverted mark "¿", a separate character
				// that also needs a glyph in the drawing font.
				return "¿Desbloquear este equipo?";

			}

		} 	else if (textId.equals("touch to start")) {

			if (language.equals("English")) {

				return "Touch to start";
			}

			if (language.equals("Portuguese")) {

				return "Tocar para começar";
			}

			if (language.equals("Spanish")) {

				return "Toca para comenzar";

			}

		} 	else if (textId.equals("existing game")) {

			if (language.equals("English")) {

				// Long sentences come back as one string with no line breaks. Any wrapping is left
				// to the drawing call, as the title screen does by passing a width and a wrap
				// flag.
				return "There is a game in progress, do you want to continue?";
			}

			if (language.equals("Portuguese")) {

				return "Há um jogo em andamento, você quer continuar?";
			}

			if (language.equals("Spanish")) {

				return "Hay una partida en curso, ¿quieres continuar?";

			}

		} 	else if (textId.equals("new game")) {

			if (language.equals("English")) {

				return "New game";
			}

			if (language.equals("Portuguese")) {

				return "Novo jogo";
			}

			if (language.equals("Spanish")) {

				return "Nueva partida";

			}

		} 	else if (textId.equals("continue")) {

			if (language.equals("English")) {

				return "Continue";
			}

			if (language.equals("Portuguese")) {

				return "Continuar";
			}

			if (language.equals("Spanish")) {

				return "Continuar";

			}

		}	 		else if (textId.equals("group phase")) {

				if (language.equals("English")) {

					// From here the blocks are indented one level deeper, but they still belong to
					// the same else-if chain as the keys above.
					return "Group Phase";
				}

				if (language.equals("Portuguese")) {

					return "Fase de Grupos";
				}

				if (language.equals("Spanish")) {

					return "Fase de Grupo";

				}

			} 	else if (textId.equals("group")) {

				if (language.equals("English")) {

					return "Group";
				}

				if (language.equals("Portuguese")) {

					return "Grupo";
				}

				if (language.equals("Spanish")) {

					return "Grupo";

				}

			}	else if (textId.equals("touch up")) {

				if (language.equals("English")) {

					return "Touch the upper part to move upwards";
				}

				if (language.equals("Portuguese")) {

					return "Toque na parte superior para mover para cima";
				}

				if (language.equals("Spanish")) {

					return "Toca la parte superior para mover hacia arriba";

				}

			}	else if (textId.equals("touch down")) {

				if (language.equals("English")) {

					return "Touch the bottom part to move downwards";
				}

				if (language.equals("Portuguese")) {

					return "Toque na parte de baixo para mover para baixo";
				}

				if (language.equals("Spanish")) {

					return "Toca la parte inferior para mover hacia abajo";

				}

			}	else if (textId.equals("touch shoot")) {

				if (language.equals("English")) {

					return "Touch to shoot";
				}

				if (language.equals("Portuguese")) {

					return "Toque para chutar";
				}

				if (language.equals("Spanish")) {

					return "Toca para chutar";

				}

			}	else if (textId.equals("shoot for")) {

				if (language.equals("English")) {

					return "Shoot to fill the bar, when full you will be able to use Super Shot";
				}

				if (language.equals("Portuguese")) {

					return "Chute para encher o bar, quando completa terá Super Chute";
				}

				if (language.equals("Spanish")) {

					return "Chuta para rellenar la barra, cuando este al tope tendras Super Tiro";

				}

			}else if (textId.equals("pick pu")) {

				if (language.equals("English")) {

					// The key "pick pu" must be passed exactly as written; no other spelling is
					// matched.
					return "Pick up a PowerUp to unleash its power";
				}

				if (language.equals("Portuguese")) {

					return "Pegue um PowerUp para ativar seu poder";
				}

				if (language.equals("Spanish")) {

					return "Recoge un PowerUp para activar su poder";

				}

			}	else if (textId.equals("unleash")) {

				if (language.equals("English")) {

					return "Unleash the power of Super Shot";
				}

				if (language.equals("Portuguese")) {

					return "Liberte o poder do Super Chute";
				}

				if (language.equals("Spanish")) {

					return "Desata el poder del Super Tiro";

				}

			}	else if (textId.equals("player")) {

				if (language.equals("English")) {

					return "Player";
				}

				if (language.equals("Portuguese")) {

					return "Jogador";
				}

				if (language.equals("Spanish")) {

					return "Jugador";

				}

			}		else if (textId.equals("buy text")) {

				if (language.equals("English")) {

					// The two literals are joined with +, and the trailing space in the first
					// literal keeps the halves from running together.
					return "The PREMIUM version has all the teams unlocked "
							+ "and is advertisement free. Do you want to buy it in Google Play?";
				}

				if (language.equals("Portuguese")) {

					return "A versão PREMIUM tem todas as equipes desbloqueado "
							+ "e não tem publicidade. Você quer comprar no Google Play?";
				}

				if (language.equals("Spanish")) {

					return "La version PREMIUM tiene todos los equipos desbloqueados "
							+ "y no tiene publicidad. ¿Quieres comprarla en Google Play?";

				}

			}

		
		

		// Reached when no key matched, or when a key matched but language is none of the three
		// names. Callers get this marker instead of null.
		return "NOT FOUND";
		
	}
	

}
