// Stand-in for the native library cedarling_uniffi: the authorizer behind the binding. Its rule
// format is a plain stand-in for a policy language, and token signatures are not checked.

use serde_json::{json, Map, Value};
use std::collections::BTreeMap;
use std::sync::atomic::{AtomicU64, Ordering};
use std::sync::Mutex;
use std::time::{SystemTime, UNIX_EPOCH};

pub struct Entity {
    pub entity_type: String,
    pub id: String,
}

impl Entity {
    pub fn from_json(text: &str) -> Result<Entity, String> {
        let value: Value = serde_json::from_str(text).map_err(|e| format!("entity is not JSON: {e}"))?;
        let field = |name: &str| {
            value.get(name).and_then(Value::as_str).map(String::from)
                .ok_or(format!("entity has no string \"{name}\""))
        };
        if !value.get("payload").map_or(true, Value::is_object) {
            return Err("entity \"payload\" is not an object".into());
        }
        Ok(Entity { entity_type: field("entity_type")?, id: field("id")? })
    }

    pub fn uid(&self) -> String {
        format!("{}::\"{}\"", self.entity_type, self.id)
    }
}

struct Policy {
    id: String,
    permit: bool,
    principal: Option<String>,
    action: Option<String>,
    resource: Option<String>,
}

/// A principal's decision: whether it is allowed, and the ids of the policies that decided it.
pub struct Response {
    pub allow: bool,
    pub reasons: Vec<String>,
}

/// An answered request: each principal's uid, type and response, the overall decision, the id.
pub struct Answer {
    pub responses: Vec<(String, String, Response)>,
    pub decision: bool,
    pub request_id: String,
}

pub struct Cedarling {
    policies: Vec<Policy>,
    logs: Mutex<Vec<Value>>,
}

fn new_id() -> String {
    static COUNTER: AtomicU64 = AtomicU64::new(0);
    let nanos = SystemTime::now().duration_since(UNIX_EPOCH).map_or(0, |d| d.as_nanos());
    format!("{nanos:x}-{:x}-{:x}", std::process::id(), COUNTER.fetch_add(1, Ordering::SeqCst))
}

fn decision_name(allow: bool) -> &'static str {
    if allow { "ALLOW" } else { "DENY" }
}

/// The payload of a JWT as a JSON object.
fn claims(token: &str) -> Result<Map<String, Value>, String> {
    let parts: Vec<&str> = token.split('.').collect();
    if parts.len() != 3 {
        return Err("token is not a JWT of three dot-separated parts".into());
    }
    let bytes = base64::decode_config(parts[1].trim_end_matches('='), base64::URL_SAFE_NO_PAD)
        .map_err(|e| format!("token payload is not base64url: {e}"))?;
    match serde_json::from_slice(&bytes) {
        Ok(Value::Object(claims)) => Ok(claims),
        _ => Err("token payload is not a JSON object".into()),
    }
}

/// The principal that the named token stands for, whose id is the given claim.
pub fn token_principal(tokens: &BTreeMap<String, String>, name: &str, entity_type: &str, claim: &str)
    -> Result<Option<Entity>, String> {
    tokens.get(name).map(|token| {
        let id = claims(token)?.get(claim).and_then(Value::as_str).map(String::from)
            .ok_or(format!("{name} has no \"{claim}\" claim"))?;
        Ok(Entity { entity_type: entity_type.into(), id })
    }).transpose()
}

impl Cedarling {
    pub fn load(config: &str) -> Result<Cedarling, String> {
        let config: Value = serde_json::from_str(config).map_err(|e| format!("bootstrap config is not JSON: {e}"))?;
        let policies = config.get("policies").and_then(Value::as_object)
            .ok_or("bootstrap config has no \"policies\" object")?;
        let mut parsed = Vec::new();
        for (id, policy) in policies {
            let field = |name: &str| match policy.get(name) {
                None => Ok(None),
                Some(Value::String(value)) => Ok(Some(value.clone())),
                Some(_) => Err(format!("policy {id}: \"{name}\" is not a string")),
            };
            let permit = match policy.get("effect").and_then(Value::as_str) {
                Some("permit") => true,
                Some("forbid") => false,
                _ => return Err(format!("policy {id}: \"effect\" is neither \"permit\" nor \"forbid\"")),
            };
            parsed.push(Policy {
                id: id.clone(), permit,
                principal: field("principal")?, action: field("action")?, resource: field("resource")?,
            });
        }
        let cedarling = Cedarling { policies: parsed, logs: Mutex::new(Vec::new()) };
        cedarling.log("System", json!({ "msg": format!("loaded {} policies", policies.len()) }));
        Ok(cedarling)
    }

    fn log(&self, tag: &str, mut entry: Value) {
        entry["id"] = json!(new_id());
        entry["tags"] = json!([tag]);
        self.logs.lock().unwrap().push(entry);
    }

    fn decide(&self, principal: &Entity, action: &str, resource: &Entity) -> Response {
        let fits = |field: &Option<String>, value: &str| field.as_deref().map_or(true, |f| f == value);
        let matching = |permit: bool| {
            let mut ids: Vec<String> = self.policies.iter()
                .filter(|p| p.permit == permit && fits(&p.principal, &principal.entity_type)
                    && fits(&p.action, action) && fits(&p.resource, &resource.entity_type))
                .map(|p| p.id.clone()).collect();
            ids.sort();
            ids
        };
        let forbids = matching(false);
        if !forbids.is_empty() {
            return Response { allow: false, reasons: forbids };
        }
        let permits = matching(true);
        Response { allow: !permits.is_empty(), reasons: permits }
    }

    /// Decides every principal and logs the request.
    pub fn answer(&self, principals: &[&Entity], action: &str, resource: &Entity, context: &str)
        -> Result<Answer, String> {
        let context: Value = serde_json::from_str(context).map_err(|e| format!("context is not JSON: {e}"))?;
        let responses: Vec<(String, String, Response)> = principals.iter()
            .map(|p| (p.uid(), p.entity_type.clone(), self.decide(p, action, resource))).collect();
        let decision = !responses.is_empty() && responses.iter().all(|(_, _, r)| r.allow);
        let request_id = new_id();
        let decisions: Map<String, Value> = responses.iter()
            .map(|(uid, _, r)| (uid.clone(), json!(decision_name(r.allow)))).collect();
        self.log("Decision", json!({
            "request_id": request_id, "action": action, "resource": resource.uid(), "context": context,
            "decisions": decisions, "decision": decision_name(decision),
        }));
        Ok(Answer { responses, decision, request_id })
    }

    /// The log entries that keep accepts, in order.
    pub fn logs_where(&self, keep: impl Fn(&Value) -> bool) -> Vec<Value> {
        self.logs.lock().unwrap().iter().filter(|e| keep(e)).cloned().collect()
    }

    pub fn pop_logs(&self) -> Vec<Value> {
        self.logs.lock().unwrap().drain(..).collect()
    }
}

pub fn has_tag(entry: &Value, tag: &str) -> bool {
    entry["tags"].as_array().map_or(false, |tags| tags.iter().any(|t| t.as_str() == Some(tag)))
}
